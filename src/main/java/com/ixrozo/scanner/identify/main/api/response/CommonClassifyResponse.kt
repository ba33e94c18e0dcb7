package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import json.JsonKey

@Keep
class CommonClassifyResponse : ClassifyResponse() {
    @JsonKey("result")
    var objectList: List<ObjectResult>? = null

    @Keep
    class ObjectResult {

        @JsonKey("score")
        var objScore = 0f

        @JsonKey("name")
        var objName: String? = null

        /**
         * May be null when the server sends no box.
         */
        @JsonKey("location")
        var location: ObjectLocation? = null

        /**
         * The right edge is left + width, e.g. left 10 and width 50 give 60.
         */
        @Keep
        class ObjectLocation {
            @JsonKey("left")
            var left = 0

            @JsonKey("top")
            var top = 0

            @JsonKey("width")
            var width = 0

            @JsonKey("height")
            var height = 0
        }
    }
}
