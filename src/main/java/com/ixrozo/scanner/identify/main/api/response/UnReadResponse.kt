package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UnReadResponse : BaseResponse() {

    /**
     * Null when the payload has no "result".
     */
    @SerializedName("result")
    var result: UnRead? = null
}
