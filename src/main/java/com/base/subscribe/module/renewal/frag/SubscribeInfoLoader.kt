package com.base.subscribe.module.renewal.frag

import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeInfo

/** The user's auto-renewal, whichever channel (Alipay, WeChat, Huawei, Honor) it was bought on. */
suspend fun querySubscribeInfo(): SubscribeInfo? {
    for (channel in intArrayOf(1, 0, 5, 7)) {
        PaySdk.querySubscribeInfo(channel)?.let { return it }
    }
    return null
}
