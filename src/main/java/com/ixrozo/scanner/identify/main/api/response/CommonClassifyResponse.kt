package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CommonClassifyResponse : ClassifyResponse() {
    @SerializedName("result")
    var objectList: List<ObjectResult>? = null

    @Keep
    class ObjectResult {

        @SerializedName("score")
        var objScore = 0f

        @SerializedName("name")
        var objName: String? = null

        /**
         * May be null when the server sends no box.
         */
        @SerializedName("location")
        var location: ObjectLocation? = null

        /**
         * The right edge is left + width, e.g. left 10 and width 50 give 60.
         */
        @Keep
        class ObjectLocation {
            @SerializedName("left")
            var left = 0

            @SerializedName("top")
            var top = 0

            @SerializedName("width")
            var width = 0

            @SerializedName("height")
            var height = 0
        }
    }
}
