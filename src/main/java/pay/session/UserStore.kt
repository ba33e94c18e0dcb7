/*
 * Keeps one User as JSON under a single key in the "pay_conf" preferences. The preferences are
 * opened lazily from the application context, or from SubInitManager's context when application is
 * null. Loading returns null on any exception, and Gson also yields null for the empty default.
 * isLogin treats a missing user or an empty third-party user ID as signed out.
 */
package pay.session

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.tools.pay.entity.User
import com.tools.pay.utils.PayUtils
import app.pay.VipGate
import com.base.subscribe.SubInitManager

object UserStore {
    @JvmField
    var prefs: SharedPreferences? = null

    @JvmField
    var application: Application? = null

    /**
     * Runs once, on first access to UserStore, touching VipGate and PayUtils' pay-support check
     * before any user is loaded.
     */
    init {
        // 提前加载 VipGate 并检测华为支付支持
        VipGate.instance
        PayUtils.isSupportHuaweiPay()
    }

    @JvmStatic
    fun loadUser() = try {
        val context = (application ?: SubInitManager.appContext).applicationContext
        if (prefs == null) {
            prefs = context.getSharedPreferences("pay_conf", Context.MODE_PRIVATE)
        }
        // Every call parses the JSON again, so each call returns a new User object.
        Gson().fromJson(prefs!!.getString("k_u_if", ""), User::class.java)
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun currentUser() = loadUser()

    /** A pay account is signed in (the stored user has one). */
    val isLogin: Boolean get() = !loadUser()?.paymentThirdPlatformUserId.isNullOrEmpty()

    @JvmStatic
    fun saveUser(user: User?) {
        val context = (application ?: SubInitManager.appContext).applicationContext
        if (prefs == null) {
            prefs = context.getSharedPreferences("pay_conf", Context.MODE_PRIVATE)
        }
        prefs!!.edit().putString("k_u_if", Gson().toJson(user)).apply()
    }
}
