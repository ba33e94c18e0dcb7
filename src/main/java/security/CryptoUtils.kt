package security

/** The key of the signed login page style; none is configured in this app. */
object CryptoUtils {
    var key: String? = null
}
