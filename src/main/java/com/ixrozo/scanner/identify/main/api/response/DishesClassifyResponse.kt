package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Same error fields as the other classify responses.
 */
@Keep
class DishesClassifyResponse : ClassifyResponse() {
    @SerializedName("result")
    var objectList: List<DishesResult>? = null

    @Keep
    class DishesResult {
        /**
         * Kept as text, not parsed into a number.
         */
        @SerializedName("calorie")
        var calorie: String? = null

        @SerializedName("has_calorie")
        var hasCalorie = false

        /**
         * Mapped to objScore to match the other result types.
         */
        @SerializedName("probability")
        var objScore = 0f

        @SerializedName("name")
        var objName: String? = null
    }
}
