package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * Only "result" is added here; "ret" and "serverTime" come from BaseResponse.
 */
@Keep
class AccessTokenResponse : BaseResponse() {

    @JsonKey("result")
    var result: AccessToken? = null

    @Keep
    class AccessToken {
        @JsonKey("access_token")
        var token: String? = null

        // Lifetime of the token as delivered in "expires_in"
        @JsonKey("expires_in")
        var expiresTime: Long = 0
    }
}
