// Stand-in for the ByteDance ad-conversion SDK (BDConvert), not served by Maven Central. Plain stand-in:
// no conversion reporting; its config holds no custom device-id provider (`e` stays null).
package com.bytedance.ads.convert

object BDConvert {
    class Config {
        @JvmField var e: Any? = null
    }

    private val config = Config()

    @JvmStatic
    fun getConfig(): Config = config
}
