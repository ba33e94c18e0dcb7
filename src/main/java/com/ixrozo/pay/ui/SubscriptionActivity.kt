/*
 * Runs a subscription purchase screen. onCreate picks the pay channel from device checks, wires
 * views to click listeners, and observes the view model's user, product and optional extra data.
 * showSku stores the chosen product in selectedSku and rebuilds the agreement and confirmation
 * text with clickable spans. A pay tap checks the product, debounces the button, then pays at once
 * or, when UserStore reports no login, checks connectivity and starts one-key phone login with
 * startPay deferred. Text building and login styling both branch on payChannel, so onCreate sets
 * payChannel first.
 */
package com.ixrozo.pay.ui

import android.animation.AnimatorSet
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.viewModels
import banner.BannerViewProxy
import callback.PayCallback
import channel.PurchaseRequest
import com.ixrozo.pay.PayChannel
import com.ixrozo.pay.PayHelper
import com.ixrozo.pay.R
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.ixrozo.pay.login.LoginCallback
import com.ixrozo.pay.push.CallbackObserver
import com.callaren.phonelogin.PhoneLoginHelper
import com.ixrozo.pay.ui.LoginRetryAction
import common.Utils
import contract.ResultContract
import core.HonorProductLoader
import core.HonorSdkHelper
import core.PayState
import pay.session.UserStore
import databinding.SubscriptionBinding
import app.log.Logger
import model.HonorProduct
import net.HonorSessionChecker
import report.PayReporter
import util.StatusBarUtil

class SubscriptionActivity : BaseTranslateStatusBarActivity() {

    /**
     * Assigned in onCreate before anything reads it; every other method that touches views goes
     * through this property.
     */
    lateinit var binding: SubscriptionBinding

    private val viewModel : SubManagerViewModel by viewModels()

    private val sharedDataLazy by lazy { SystemBarStyle()}

    private val loginHelperLazy by lazy { ViewCompatHelper(context = this) }

    /**
     * Read only by refreshVipGroupVisibility, so callers that change this or isLoggedIn must call
     * that method afterwards.
     */
    var isVip: Boolean = false

    /**
     * Set by showSku and read by onPayClick and startPay; null means no product is available to
     * buy.
     */
    private var selectedSku: HonorProduct? = null

    var isLoggedIn: Boolean = false

    /**
     * Stays Ali until onCreate picks the real channel.
     */
    var payChannel = PayChannel.Ali

    private var pendingAction: (() -> Unit)? = null

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the activity reaches the started state.
     */
    private val activityResultLauncher = registerForActivityResult(
        ResultContract(),
        LoginRetryAction(this)
    )

    private var animatorSet: AnimatorSet? = null

    private var rootView: View? = null

    private var source: String? = ""

    fun checkNetworkAndLogin(action: () -> Unit) {

        // The ConnectivityManager is cached in the shared HonorSessionChecker object the first
        // time, so later calls reuse it.
        if (HonorSessionChecker.connectivityManager == null) {
            HonorSessionChecker.connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        val connectivityManager = HonorSessionChecker.connectivityManager

        // 检查网络是否可用
        if (connectivityManager != null) {
            val network = connectivityManager.getActiveNetwork()
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {

                    // Pairs this activity with the deferred action and is passed to LoginCallback
                    // below.
                    val activityWeakReference = PayActionCallback(this, action)

                    // Each channel gets its own login page style, with the warn-dialog style as
                    // the fallback, e.g. Ali.
                    val uiStyle = when (payChannel) {
                        PayChannel.HuaWei -> R.style.HWLoginPageStyle
                        PayChannel.HONOR -> R.style.HonorLoginPageStyle
                        else -> R.style.CustomLoginWarnDialogStyle
                    }

                    PhoneLoginHelper.setLoginPageStyle(
                        uiStyle,R.style.CustomLoginWarnDialogStyle,
                    )

                    // Each pair uses one flag for both values: on HuaWei only the Huawei pair is
                    // true, on HONOR only the Honor pair, and on Ali both are false.
                    val isCheckedCheckBox  = payChannel == PayChannel.HuaWei

                    val protocolItemChecked = payChannel == PayChannel.HONOR

                    PhoneLoginHelper.setBottomBtnShow(
                        huaweiBtnShowPair = Pair(isCheckedCheckBox,isCheckedCheckBox),
                        honorBtnPair = Pair(protocolItemChecked,protocolItemChecked))

                    PhoneLoginHelper.setLoginCallBack(LoginCallback(this, activityWeakReference))
                    PhoneLoginHelper.startOneKeyLogin(this)
                    return
                }
            }
        }
        // Reached when there is no manager, no active network, or no internet capability; the
        // event is sent with "-1_net_err", a toast is shown, and login never starts.
        PayHelper.onEvent?.invoke("fail", "reason", "-1_net_err", 0)
        Toast.makeText(this,R.string.l_p_f,Toast.LENGTH_SHORT).show()
    }

    fun onPayClick() {
        val currentSku = selectedSku
        // With no product, the tap is reported with "unknown" and nothing else happens.
        if(currentSku == null) {
            Toast.makeText(this,R.string.n_f_p,Toast.LENGTH_SHORT).show()
            PayHelper.onEvent?.invoke("pay_btn_click", "from_$source", "unknown", 2)
            return
        }
        // A "def" product with payType 1 shows a toast and reloads user and products instead of
        // paying; a "def" product of any other pay type continues to payment.
        if(TextUtils.equals("def",currentSku.productId)) {
            PayHelper.onEvent?.invoke("pay_btn_click", "from_$source", "def_product", 2)
            if (selectedSku?.payType == 1) {
                Toast.makeText(this, R.string.l_p_f, Toast.LENGTH_SHORT).show()
                loadUserInfo()
                loadProductInfo()
                return
            }
        } else {
            PayHelper.onEvent?.invoke("pay_btn_click", "from_$source", "p_${currentSku.productId}", 2)
        }

        binding.payBtn.apply {
            isEnabled = false // 禁用按钮
            // Re-enabled after 2000 ms so rapid repeat taps cannot start a second payment.
            postDelayed({ isEnabled = true }, 2000) // 2秒后恢复
        }

        PayReporter.onPayClick()
        // Runs before both the login path and the direct pay path.
        Utils.release(PayState.current)

        // When not logged in, startPay runs only as the action handed to login; otherwise payment
        // starts at once.
        if(!UserStore.isLogin) {
            PayHelper.onEvent?.invoke("open_login", "source", "buy_login", 0)
            checkNetworkAndLogin { startPay() }
        } else startPay()
    }

    override fun finish() {
        super.finish()
    }

    fun startPay() {
        val sku = selectedSku
        // Requires selectedSku to be non-null, which onPayClick checks before either route reaches
        // here.
        sku!!
        val failureCallback = PayFailureCallback(this)
        val producerActivityResult = PayResultCallback(this)
        Logger.log("pay $sku")
        // Protocols are keyed by the product's payType; a missing key means the channel is not
        // supported.
        val payProtocol = HonorProductLoader.channels[sku.payType]
        if(payProtocol != null) {
            HonorSdkHelper.onStartPay(this)
            payProtocol.pay(PurchaseRequest(this, sku), PayCallback(21, this, failureCallback, sku, producerActivityResult)); return
        }
        Logger.log("not support pay channel ${sku.payType}")
        // The failure path sends the same result callback as the pay call, with code -1 and the
        // not-supported message.
        HonorSdkHelper.onPayFail(this, sku, -1, HonorSdkHelper.context.getString(com.tools.pay.R.string.pay_sdk_not_support), producerActivityResult)
    }

    fun loadProductInfo() {
        viewModel.loadProducts(payChannel)
    }

    fun loadUserInfo() {
        viewModel.loadUser(payChannel)
    }

    fun showSku(sku: HonorProduct?) {
        selectedSku = sku
        updateAgreementText(sku)
        // Subscriptions get a clickable span over the s_a_r_p text inside the formatted
        // confirmation; other products get plain text with the price, or an empty price when sku
        // is null.
        if(sku != null && PayHelper.isSubscription(sku)) {
            val string = getString(R.string.s_a_r_p)
            val fullText = getString(R.string.s_a_r_d, string, PayHelper.formatPrice(sku, context = this))
            val ssb = SpannableString(fullText)
            val indexOfContainedString = fullText.indexOf(string, 0)
            // The flag 33 equals Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the span covers exactly the
            // embedded string, e.g. found at 12 with length 4 it spans 12 to 16.
            ssb.setSpan(LinkClickSpan(activity = this, 0), indexOfContainedString, indexOfContainedString + string.length, 33)
            binding.payConfirmDesc.movementMethod = LinkMovementMethod.getInstance()
            binding.payConfirmDesc.text = ssb
            return
        }
        binding.payConfirmDesc.text = getString(R.string.s_p_v_d, sku?.let { PayHelper.formatPrice(it, context = this) } ?: "")
    }

    fun refreshVipGroupVisibility() {
        // Shown only when both isVip and isLoggedIn are true.
        binding.vipNotShowGroup.visibility = if(isVip && isLoggedIn) View.VISIBLE else View.GONE
    }

    private fun updateAgreementText(agreementType: HonorProduct?) {

        var templateRes: Int

        val tosString = getString(R.string.v_u_a)
        val privacyString = getString(R.string.v_p_p)

        // Both link strings are embedded here, so the later indexOf calls look them up inside it.
        val baseTemplate = getString(R.string.v_p_d_t, tosString, privacyString)

        when (payChannel) {
            PayChannel.HONOR -> templateRes = R.string.main_pay_honor_protocol
            PayChannel.HuaWei -> templateRes = R.string.v_s_n_t
            else -> templateRes = R.string.main_pay_honor_ali
        }

        // Only a subscription product adds the channel template with the renew price; with null or
        // a one-time product the base text is used alone, as onCreate does at first.
        val fullString = if(agreementType != null && PayHelper.isSubscription(agreementType)) {
            val price = PayHelper.formatRenewPrice(agreementType, context = this)
            getString(templateRes, price, baseTemplate)
        } else baseTemplate

        val spannable = SpannableString(fullString)

        val tosStart = fullString.indexOf(tosString)
        val privacyStart = fullString.indexOf(privacyString)

        // 用户协议
        spannable.setSpan(
            LinkClickSpan(this, 1),
            tosStart,
            tosStart + tosString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 隐私政策
        spannable.setSpan(
            LinkClickSpan(this, 2),
            privacyStart,
            privacyStart + privacyString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.paySubDesc.apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = spannable

            // Posted so the view remeasures on a later pass after the new spanned text is set.
            post { requestLayout() }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This local shadows the property, and run copies it into the property before
        // setContentView.
        val binding = SubscriptionBinding.inflate(layoutInflater)
        binding.run {
            this@SubscriptionActivity.binding = this
            setContentView(root)
        }
        // The Huawei check wins when both checks would pass; anything else falls back to Ali.
        payChannel = when {
            PayHelper.isHuawei() -> PayChannel.HuaWei
            PayHelper.isHonor() -> PayChannel.HONOR
            else -> PayChannel.Ali
        }
        // A missing extra becomes "unknown", replacing the field's empty default.
        source = intent.getStringExtra("extra_source") ?: "unknown"
        binding.closeBtn.setOnClickListener(ClickListener(this, 0))
        //设置其状态栏高度
        binding.statusBarSpace.layoutParams.height = StatusBarUtil.getHeight(this)
        binding.bannerView.run {
            autoPlay = true // 启用自动轮播
            val resource = listOf(
                R.drawable.i_b_k,
                R.drawable.i_b_c,
            ).map { res ->
                ImageView(context).apply {
                    setImageResource(res)
                }
            }
            setBannerViews(BannerViewProxy(), resource)
        }
        updateAgreementText(null)
        binding.payBtn.setOnClickListener(ClickListener(this, 1))
        binding.payBtn.isEnabled = false // 禁用按钮
        binding.vipManagerBtn.setOnClickListener(ClickListener(this, 2))
        // Starts not activated; ViewClickListener(2) handles its taps.
        binding.payConfirmCheck.setOnClickListener(ViewClickListener(2))
        binding.payConfirmCheck.isActivated = false
        binding.btnLogin.setOnClickListener(ClickListener(this, 3))
        binding.groupUser.run {
            val c = ClickListener(this@SubscriptionActivity, 4)
            for (referencedId in referencedIds) {
                // Each view the group references gets the same listener, looked up from the
                // group's root view.
                rootView.requireViewById<View>(referencedId).setOnClickListener(c)
            }
        }
        // Each observer is registered before its load call, so the result of that load reaches it.
        viewModel.userInfo.observe(this, LiveDataObserver(this, 0))
        loadUserInfo()
        viewModel.productList.observe(this,LiveDataObserver(this,1))
        loadProductInfo()
        // Extra info is observed and loaded only when the pay config carries an extraConfig.
        if (PayHelper.config?.extraConfig != null) {
            viewModel.extraInfo.observe(this, CallbackObserver(3, ProductObserverAction(this)))
            viewModel.loadExtraInfo()
        }
    }

    override fun onStart() {
        super.onStart()
        // Fires on every start, so returning to the page reports a view again; "unknow" is used
        // only if source is null.
        PayHelper.onEvent?.invoke("vip_page_show","source", source ?: "unknow", 2)
    }

}
