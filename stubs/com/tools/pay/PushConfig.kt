// Stand-in for the in-house pay SDK's push settings (com.tools.pay, not served; its push goes through UMeng).
package com.tools.pay

data class PushConfig(val appKey: String?, val appSecret: String?, val handler: PushMessageHandler?)
