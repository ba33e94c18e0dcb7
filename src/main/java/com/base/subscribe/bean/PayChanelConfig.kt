package com.base.subscribe.bean

import androidx.annotation.Keep

/** The pay channels a page offers (0 WeChat, 1 Alipay, 5 Huawei, 7 Honor). */
@Keep
data class PayChanelConfig(val supportPayChanelList: List<Int>)
