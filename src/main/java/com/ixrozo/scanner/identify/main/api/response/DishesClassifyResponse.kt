package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * Same error fields as the other classify responses.
 */
@Keep
class DishesClassifyResponse : ClassifyResponse() {
    @JsonKey("result")
    var objectList: List<DishesResult>? = null

    @Keep
    class DishesResult {
        /**
         * Kept as text, not parsed into a number.
         */
        @JsonKey("calorie")
        var calorie: String? = null

        @JsonKey("has_calorie")
        var hasCalorie = false

        /**
         * Mapped to objScore to match the other result types.
         */
        @JsonKey("probability")
        var objScore = 0f

        @JsonKey("name")
        var objName: String? = null
    }
}
