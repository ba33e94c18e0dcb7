package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import json.JsonKey

@Keep
class UnReadResponse : BaseResponse() {

    /**
     * Null when the payload has no "result".
     */
    @JsonKey("result")
    var result: UnRead? = null
}
