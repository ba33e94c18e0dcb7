package com.base.subscribe.bean

import androidx.annotation.Keep
import com.tools.pay.entity.User

/** The signed-in account as the subscription pages show it; vipExpireTimeTimestamp -1 is forever. */
@Keep
data class UserInfo(
    val name: String?,
    val nickName: String?,
    val avatar: String?,
    val isVip: Boolean,
    val vipExpireTimeTimestamp: Long
) {
    companion object {
        fun of(user: User) = UserInfo(
            user.paymentThirdPlatformUserId, user.nickName, user.avatar, user.isVip,
            if (user.isForeverVip) -1L else user.vipExpireTimeTimestamp
        )
    }
}
