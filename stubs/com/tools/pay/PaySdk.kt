// Stand-in for the in-house pay SDK's entry point (com.tools.pay, not served; it talks to the maker's
// billing service). Nothing is ever paid here: the user is a guest and not VIP, there is no
// subscription, a payment or sign-in fails, a refund is refused. Only a test's own call to
// setTestState changes that. Its account, subscription and records live in its own memory: each
// init (a start) begins as a guest; the account is the number last logged in on the stand-in login
// server (stubs/server) since init. The product lists, per page id, are data shipped with it
// (assets/pay_sdk_skus.json).
package com.tools.pay

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.annotation.VisibleForTesting
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tools.pay.entity.Sku
import com.tools.pay.entity.SubscribeInfo
import com.tools.pay.entity.SubscribeRecord
import com.tools.pay.entity.User
import server.StandInServer
import java.util.WeakHashMap

class PayConfig(var uiBridge: UiBridge? = null)

/** Screens the host app shows for the SDK. */
class UiBridge(var showRefundContact: ((Activity, SubscribeRecord) -> Unit)? = null)

class ResultMessage(val code: Int, val messageInfo: String?) {
    val isSuccess: Boolean get() = code == 200
}

class ServerResult(val message: ResultMessage?)

object PaySdk {
    private const val SKU_FILE = "pay_sdk_skus.json"

    private val gson = Gson()
    /** The app's context, given by init. */
    var context: Context? = null
        private set
    private var user: User? = null
    private var initAt = 0L
    private var subscription: SubscribeInfo? = null
    private val records = ArrayList<SubscribeRecord>()
    private val loadingDialogs = WeakHashMap<Activity, Dialog>()

    var payConfig = PayConfig()

    /** Gives the SDK the app's context and the host's config; a start begins as a guest with nothing bought. */
    @JvmStatic
    fun init(context: Context, config: PayConfig = payConfig) {
        this.context = context.applicationContext
        payConfig = config
        initAt = System.currentTimeMillis()
        user = null
        subscription = null
        records.clear()
    }

    /**
     * Tests only (nothing in the app calls it): sets the account the billing service answers
     * with, its auto-renewal and its purchase records.
     */
    @VisibleForTesting
    @JvmStatic
    fun setTestState(user: User?, subscription: SubscribeInfo? = null, records: List<SubscribeRecord> = emptyList()) {
        this.user = user
        this.subscription = subscription
        this.records.clear()
        this.records.addAll(records)
    }

    private fun text(id: Int) = context?.getString(id) ?: ""

    /** Products of the page (none for a page it has no list for); store-channel products (Huawei 5, Honor 7) only when the store is asked too. */
    suspend fun querySkus(pageId: String, queryThirdSku: Boolean): List<Sku>? {
        val ctx = context ?: return null
        val pages: Map<String, List<Sku>> = try {
            ctx.assets.open(SKU_FILE).reader().use { gson.fromJson(it, object : TypeToken<Map<String, List<Sku>>>() {}.type) }
        } catch (e: Exception) {
            return null
        }
        return pages[pageId].orEmpty().filter { queryThirdSku || (it.payChannel != 5 && it.payChannel != 7) }
    }

    /** A copy of the account: the number logged in since init, else a guest (not signed in, not VIP), unless a test set one. */
    suspend fun queryUser(): User? {
        if (user == null) StandInServer.loggedInSince(initAt)?.let { phone ->
            user = User().apply { paymentThirdPlatformUserId = phone; nickName = phone.take(3) + "****" + phone.takeLast(4) }
        }
        return gson.fromJson(gson.toJson(user ?: User()), User::class.java)
    }

    @JvmStatic
    fun isLogin(): Boolean = !user?.paymentThirdPlatformUserId.isNullOrEmpty()

    @JvmStatic
    fun isVip(): Boolean {
        val u = user ?: return false
        return u.isVip && (u.isForeverVip || u.vipExpireTimeTimestamp > System.currentTimeMillis())
    }

    suspend fun isOnSubscribe(): Boolean = subscription?.renewalStatus == 1

    /** The auto-renewal bought through payChannel (1 Alipay, 5 Huawei …), if any. */
    suspend fun querySubscribeInfo(payChannel: Int): SubscribeInfo? = subscription?.takeIf { it.payChannel == payChannel }

    suspend fun querySubscribeRecords(): List<SubscribeRecord> = ArrayList(records)

    /** Cancels the auto-renewal; false when there is none running. */
    fun cancelRenewal(): Boolean {
        val s = subscription?.takeIf { it.renewalStatus == 1 } ?: return false
        s.renewalStatus = 0
        return true
    }

    /** The billing service refuses every refund; the order is marked refund-refused (2). */
    suspend fun refund(payOrderId: String, channel: Int): ServerResult {
        val record = records.firstOrNull { it.payOrderId == payOrderId && it.channel == channel }
            ?: return ServerResult(ResultMessage(404, text(R.string.pay_sdk_order_not_found)))
        record.refundOrderStatus = 2
        return ServerResult(ResultMessage(403, text(R.string.pay_sdk_refund_refused)))
    }

    /** Ends the account's membership. */
    suspend fun clearVip() {
        user?.apply {
            isVip = false
            isForeverVip = false
            vipExpireTimeTimestamp = 0L
        }
        subscription = null
    }

    /** The service's test-account grant: refused here, nothing changes. */
    suspend fun addVipDay(account: String, code: String): Boolean = false

    /** Starts paying for sku: the payment never goes through, onFail gets -1. */
    fun pay(activity: Activity, sku: Sku, onSuccess: (Sku) -> Unit, onFail: (Sku, Int, String) -> Unit) {
        val reason = activity.getString(R.string.pay_sdk_pay_unavailable)
        Handler(Looper.getMainLooper()).post { onFail(sku, -1, reason) }
    }

    /** Sign-in with the store account of payChannel (5 Huawei, 7 Honor): not available here. */
    fun login(activity: Activity, payChannel: Int, listener: LoginListener) {
        listener.onStart()
        val reason = activity.getString(R.string.pay_sdk_login_unavailable)
        Handler(Looper.getMainLooper()).post { listener.onError(-1, reason, "channel $payChannel") }
    }

    @JvmStatic
    fun showLoading(activity: Activity) {
        if (activity.isFinishing || loadingDialogs[activity]?.isShowing == true) return
        val dialog = Dialog(activity)
        dialog.setCancelable(false)
        dialog.setContentView(ProgressBar(activity))
        dialog.show()
        loadingDialogs[activity] = dialog
    }

    @JvmStatic
    fun hideLoading(activity: Activity) {
        loadingDialogs.remove(activity)?.dismiss()
    }
}
