package onekey

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Hands the message of a failed login request to onFailure, then lets the failure go on to the caller. */
class CallbackInterceptor(private val onFailure: (String) -> Unit) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = try {
        chain.proceed(chain.request())
    } catch (e: IOException) {
        onFailure("${chain.request().url.encodedPath}: ${e.message}")
        throw e
    }
}
