package com.base.subscribe

import com.base.subscribe.bean.UserInfo
import com.base.subscribe.sp.UserInfoSp
import com.base.subscribe.utils.mainScope
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch

/** The signed-in account, as the pay SDK knows it; the last one fetched is kept in UserInfoSp. */
object UserManager {
    fun isVip() = PaySdk.isVip()

    fun isLogin() = PaySdk.isLogin()

    fun isForeverVip() = UserInfoSp.instance.getLong(UserInfoSp.KEY_VIP_FINISH_AT, 0L) == -1L

    /** Asks the pay SDK for the account, stores it and hands it to callback on the main thread. */
    fun fetchUserInfo(callback: (UserInfo?) -> Unit) {
        mainScope.launch {
            val info = try {
                PaySdk.queryUser()?.let { UserInfo.of(it) }
            } catch (e: Exception) {
                null
            }
            info?.let { UserInfoSp.instance.saveUserInfo(it) }
            callback(info)
        }
    }
}
