package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only "result" is added here; "ret" and "serverTime" come from BaseResponse.
 */
@Keep
class AccessTokenResponse : BaseResponse() {

    @SerializedName("result")
    var result: AccessToken? = null

    @Keep
    class AccessToken {
        @SerializedName("access_token")
        var token: String? = null

        // Lifetime of the token as delivered in "expires_in"
        @SerializedName("expires_in")
        var expiresTime: Long = 0
    }
}
