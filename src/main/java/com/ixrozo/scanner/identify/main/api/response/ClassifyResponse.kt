package com.ixrozo.scanner.identify.main.api.response

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
open class ClassifyResponse {
    @SerializedName("error_code")
    var errorCode: Long = 0

    @SerializedName("error_msg")
    var errorMsg: String? = null

    @SerializedName("result_num")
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
