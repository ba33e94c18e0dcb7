package config

/** Addresses of the user agreement and the privacy policy shown on the login pages. */
open class ProtocolParams(val userAgreeUrl: String, val privacyUrl: String) {
    val agreementUrl: String get() = userAgreeUrl
    val privacyUrl1: String get() = userAgreeUrl
    val privacyUrl2: String get() = privacyUrl
}
