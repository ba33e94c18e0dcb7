package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * "root" maps to objClass and "keyword" to objName.
 */
@Keep
class ObjectClassifyResponse : ClassifyResponse() {

    @SerializedName("result")
    var objectList: List<ObjectResult>? = null

    @Keep
    class ObjectResult {

        @SerializedName("score")
        var objScore = 0f

        @SerializedName("root")
        var objClass: String? = null

        @SerializedName("keyword")
        var objName: String? = null
    }
}
