/*
 * Gates paid features on VIP status. isVip trusts the locally stored user when one exists and asks
 * PaySdk only when nothing is stored. checkVipThen and checkFreeUse either run the caller's action
 * or open the subscription screen. fetchUser refreshes the stored user from PaySdk.
 */
package app.pay

import android.content.Context
import app.device2.PreferenceStore
import app.usage.AppFreeUseCountSp
import com.ixrozo.pay.ui.SubMultiProductsActivity
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import pay.session.UserStore

object VipGate {

    var cached = false
    val userRepo = UserStore

    @JvmStatic
    val instance: VipGate get() = this
    val isCached: Boolean get() = cached
    val userStore: UserStore get() = userRepo
    val vip: Boolean get() = isVip()

    /** Event report (event, key, value, channel), set by the app's init. */
    var reportCallback: ((Any?, Any?, Any?, Any?) -> Unit)? = null
    val callback: ((Any?, Any?, Any?, Any?) -> Unit)? get() = reportCallback
    var openMainCallback: Any? = null
    var payResultCallback: Any? = null
    var vipServiceClick: Any? = null
    var payEventHandler: Any? = null


    private var onPayCallback:((Any?, Any?, Any?, Any?)->Unit)?=null
    private var onVipGranted:(()->Unit)?=null
    private var onFreeTrialEnded:(()->Unit)?=null
    private var onFreeLimitReached:(()->Unit)?=null
    private var onFreeUsed:((Boolean)->Unit)?=null

    @JvmStatic
    fun checkVipThen(context: Context, action: (()->Unit)?) {
        if (VipGate.isVip()) {
            action?.invoke()
        } else {
            SubMultiProductsActivity.start(context)
        }
    }


    /** 免费使用控制：免费次数未用满或为 VIP 时允许，否则打开订阅页 */
    @JvmStatic
    fun checkFreeUse(context: Context, source: String, onUse: (Boolean) -> Unit) {
        val store = AppFreeUseCountSp.store
        // Attaches the shared preferences lazily on first use.
        if (store.preferences == null) {
            store.preferences = PreferenceStore.appContext.getSharedPreferences("AppFreeUseCountSp", Context.MODE_PRIVATE)
        }
        // A missing count reads as 0, so counts 0, 1 and 2 pass and 3 or more need VIP; nothing
        // here increments the count.
        if (store.preferences.getInt("key_free_count_num", 0) < 3 || VipGate.isVip()) {
            onUse(true)
        } else {
            SubMultiProductsActivity.start(context)
        }
    }


    @JvmStatic
    fun isVip(): Boolean {
        val cachedUser = userRepo.loadUser()
        return if (cachedUser != null) {
            // A missing expiry reads as 0, so such a user counts as expired even when flagged VIP.
            cachedUser?.isVip == true
                    && (cachedUser?.vipExpireTimeTimestamp ?: 0L) - System.currentTimeMillis() > 0
        } else {
            PaySdk.isVip()
        }
    }
//如果有缓存使用缓存

    /** Before the home screen: refreshes the stored user from the pay SDK. */
    suspend fun prepare() {
        fetchUser()
    }

    suspend fun fetchUser(): User? {
        var user: User? = null
        // A successful query overwrites the stored user; a null result falls back to the stored
        // copy, which may also be null.
        user = PaySdk.queryUser()?.also {
            userRepo.saveUser(it)
        }
        if (user == null) {
            user = if (userRepo.loadUser() != null) {
                userRepo.loadUser()
            } else {
                null
            }
        }
        return user
    }

}
