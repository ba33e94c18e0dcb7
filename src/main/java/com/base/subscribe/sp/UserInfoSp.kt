package com.base.subscribe.sp

import app.subscribe.ui.UserInfoSpProvider
import com.base.subscribe.bean.UserInfo
import com.google.gson.Gson

/** The last fetched account and its membership end (key_vip_finish_at, -1 forever). */
class UserInfoSp : BaseSharePrefs("sub_user_info") {

    fun saveUserInfo(info: UserInfo) {
        putString(KEY_USER_INFO, Gson().toJson(info))
        putLong(KEY_VIP_FINISH_AT, if (info.isVip) info.vipExpireTimeTimestamp else 0L)
    }

    fun getUserInfo(): UserInfo? = try {
        Gson().fromJson(getString(KEY_USER_INFO, null), UserInfo::class.java)
    } catch (e: Exception) {
        null
    }

    companion object {
        const val KEY_USER_INFO = "key_user_info"
        const val KEY_VIP_FINISH_AT = "key_vip_finish_at"

        val lazyInstance: Lazy<Any> = lazy(UserInfoSpProvider)

        val instance: UserInfoSp get() = lazyInstance.value as UserInfoSp
    }
}
