package com.ixrozo.pay

/** The pay part's settings from the app's init. */
data class AppPayConfig(
    val umengAppKey: String?,
    val umengPushSecret: String?,
    val autoRenewalConfig: AutoRenewalConfig,
    val extraConfig: String?,
    val token: String,
    val versionCode: Int
)
