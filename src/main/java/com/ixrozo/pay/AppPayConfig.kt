package com.ixrozo.pay

/** The pay settings the app starts with: Umeng push keys, renewal settings, token and version. */
class AppPayConfig(
    val umengAppKey: String,
    val umengPushSecret: String,
    val autoRenewalConfig: AutoRenewalConfig,
    val channel: String,
    val token: String,
    val versionCode: Int,
)
