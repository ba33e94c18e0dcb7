package config

import com.ixrozo.scanner.BuildConfig

/**
 * Keys of the login service: the number-verification SDK secret and the login server's base URL
 * (a setting that points at this machine).
 */
open class KeyParams(
    val authInfosIntent: String,
    val baseUrl: String = BuildConfig.SERVER_BASE_URL,
)
