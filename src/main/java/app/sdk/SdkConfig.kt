package app.sdk

/** What each SDK module gets at start: the device token and a listener. */
class SdkConfig(val token: String, val listener: () -> Any?)
