package config

/**
 * The app as the login server knows it. The login API takes the version code as app id, the
 * package as app key and the user token as app secret.
 */
open class LoginParams(
    val paramB: Int,
    val paramA: String,
    val paramC: String,
    val channel: String,
    val token: String,
) {
    val appId: String get() = paramB.toString()
    val appKey: String get() = paramA
    val appSecret: String get() = token
}
