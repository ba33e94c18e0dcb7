package com.ixrozo.scanner.identify.main.api.response

import android.text.TextUtils
import androidx.annotation.Keep
import json.JsonKey

@Keep
open class ClassifyResponse {
    @JsonKey("error_code")
    var errorCode: Long = 0

    @JsonKey("error_msg")
    var errorMsg: String? = null

    @JsonKey("result_num")
    var num: Long = 0

    private var isSuccess = true

    /**
     * Success when there is no error message or the error code is 0. The private flag is not read
     * here.
     */
    fun isSuccess(): Boolean {
        return TextUtils.isEmpty(errorMsg) || errorCode == 0L
    }

    fun setSuccess(success: Boolean) {
        isSuccess = success
    }
}
