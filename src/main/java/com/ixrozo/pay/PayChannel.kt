package com.ixrozo.pay

/** The pay channels of the pay pages, with the pay SDK's channel code. */
enum class PayChannel(val code: Int) {
    Ali(1),
    HuaWei(5),
    HONOR(7),
}
