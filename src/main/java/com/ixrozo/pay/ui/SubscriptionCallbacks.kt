package com.ixrozo.pay.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.base.subscribe.module.web.WebClientActivity
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import model.HonorProduct

/** SubscriptionActivity's buttons: 0 close, 1 pay, 2 renewal management, 3 and 4 sign in. */
class ClickListener(private val activity: SubscriptionActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.finish()
            1 -> activity.onPayClick()
            2 -> activity.startActivity(Intent(activity, SubManagerActivity::class.java).putExtra("extra_channel", activity.payChannel.ordinal))
            else -> if (!activity.isLoggedIn) activity.checkNetworkAndLogin { activity.loadUserInfo() }
        }
    }
}

/** The agreement box: a tap ticks or unticks it. */
class ViewClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        v.isActivated = !v.isActivated
    }
}

/** A link in SubscriptionActivity's texts: 0 auto-renewal terms, 1 user agreement, 2 privacy policy. */
class LinkClickSpan(private val activity: Activity, private val kind: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        val (url, title) = when (kind) {
            0 -> R.string.sub_url_renewal_protocol to R.string.s_a_r_p
            1 -> R.string.sub_url_user_agreement to R.string.v_u_a
            else -> R.string.sub_url_privacy to R.string.v_p_p
        }
        WebClientActivity.start(activity, activity.getString(url), activity.getString(title))
    }
}

/** SubscriptionActivity's data: 0 the account (VIP, signed in), 1 the products (the default one is shown). */
class LiveDataObserver(private val activity: SubscriptionActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 0) {
            val user = value as User?
            activity.isVip = user?.isVip == true
            activity.isLoggedIn = PaySdk.isLogin()
            activity.binding.btnLogin.visibility = if (activity.isLoggedIn) View.GONE else View.VISIBLE
            activity.refreshVipGroupVisibility()
        } else {
            @Suppress("UNCHECKED_CAST")
            val products = value as List<HonorProduct>
            activity.showSku(products.firstOrNull { it.sku.defaultSelected } ?: products.firstOrNull())
            activity.binding.payBtn.isEnabled = products.isNotEmpty()
        }
    }
}

/** What to do after a sign-in started for paying. */
class PayActionCallback(val activity: SubscriptionActivity, private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}

/** A failed payment is reported (the helper shows it). */
class PayFailureCallback(private val activity: SubscriptionActivity) : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        PayHelper.onEvent?.invoke("pay_fail", "code", code, 2)
    }
}

/** The end of a payment: paid closes the page, unpaid stays with the account reloaded. */
class PayResultCallback(private val activity: SubscriptionActivity) : (HonorProduct, Boolean) -> Unit {
    override fun invoke(product: HonorProduct, paid: Boolean) {
        activity.loadUserInfo()
        if (paid) {
            Toast.makeText(activity, R.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()
            activity.finish()
        }
    }
}

/** The page's extra settings (PayHelper.config.extraConfig) are only logged. */
class ProductObserverAction(private val activity: SubscriptionActivity) : (Any?) -> Unit {
    override fun invoke(extra: Any?) {
        "extra $extra".logEE()
    }
}

/** Back from a sign-in page: the account is read again. */
class LoginRetryAction(private val activity: SubscriptionActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) activity.loadUserInfo()
    }
}

/** Built by SubscriptionActivity (sharedDataLazy); nothing is called on it. */
class SystemBarStyle

/** Built by SubscriptionActivity (loginHelperLazy); nothing is called on it. */
class ViewCompatHelper(context: Context)
