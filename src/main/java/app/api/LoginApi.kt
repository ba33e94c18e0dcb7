/*
 * Declares the login server's three calls for Retrofit: each is a suspend POST that sends an
 * OneKeyLoginRequestBean as the body and returns the decoded OneKeyLoginResultBean, with
 * credentials, platform and an integer type sent as headers.
 */
package app.api

import com.callaren.phonelogin.data.OneKeyLoginRequestBean
import com.callaren.phonelogin.data.OneKeyLoginResultBean
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The login server (base URL: KeyParams.baseUrl). */
interface LoginApi {
    @POST("login/oneKeyLogin")
    suspend fun oneKeyLogin(
        @Header("appKey") appKey: String, @Header("appSecret") appSecret: String,
        @Header("platform") platform: String, @Header("type") type: Int, @Body body: OneKeyLoginRequestBean
    ): OneKeyLoginResultBean

    /**
     * Unlike oneKeyLogin, this call and verifyLogin send appId in place of appSecret, next to the
     * same appKey header.
     */
    @POST("login/requestVerify")
    suspend fun requestVerify(
        @Header("appId") appId: String, @Header("appKey") appKey: String,
        @Header("platform") platform: String, @Header("type") type: Int, @Body body: OneKeyLoginRequestBean
    ): OneKeyLoginResultBean

    @POST("login/verifyLogin")
    suspend fun verifyLogin(
        @Header("appId") appId: String, @Header("appKey") appKey: String,
        @Header("platform") platform: String, @Header("type") type: Int, @Body body: OneKeyLoginRequestBean
    ): OneKeyLoginResultBean
}
