package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * "root" maps to objClass and "keyword" to objName.
 */
@Keep
class ObjectClassifyResponse : ClassifyResponse() {

    @JsonKey("result")
    var objectList: List<ObjectResult>? = null

    @Keep
    class ObjectResult {

        @JsonKey("score")
        var objScore = 0f

        @JsonKey("root")
        var objClass: String? = null

        @JsonKey("keyword")
        var objName: String? = null
    }
}
