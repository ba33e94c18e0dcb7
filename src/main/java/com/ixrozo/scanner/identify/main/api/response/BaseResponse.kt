package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class BaseResponse {

    @SerializedName("ret")
    var code = 0
        /**
         * Only the JSON mapping fills this; callers can only read it.
         */
        private set

    @SerializedName("serverTime")
    var serverTime: Long = 0
        private set

    /**
     * Only ret 200 counts as success, so a missing "ret" (0) is a failure.
     */
    val isSuccess: Boolean
        get() = 200 == code
}
