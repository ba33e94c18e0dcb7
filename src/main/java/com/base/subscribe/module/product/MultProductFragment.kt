/*
 * Fills in the base page's hooks: the multi page, a ProductAdapter, the renewal, success and exit
 * dialogs, and the pay channel. Instead of the base load, it starts observeActions, asks
 * MultProductViewModel for the products and loads the exit-dialog product alongside. Payment goes
 * through handlePay, which hands the channel, product, fragment and sku to PayResultLambda on
 * success and to PayFailureHandler on failure. Results reach the host through subCallback, tagged
 * with mSource. newInstance sets the channels, source and callback before the view exists, because
 * every load and payment reads them.
 */
package com.base.subscribe.module.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.TextView
import android.widget.Toast
import app.subscribe.ui.BackPressCallback
import app.subscribe.ui.MultProductClickListener
import app.subscribe.ui.PayFailureHandler
import app.subscribe.ui.PayResultLambda
import com.base.subscribe.UserManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubCallback
import com.base.subscribe.base.SubBaseMultiFragment
import com.base.subscribe.base.SubBasePaySuccessDialog
import com.base.subscribe.base.SubBaseProtocolDialog
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.adapter.ProductAdapter
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.base.subscribe.manager.SkuDataHolder
import com.base.subscribe.module.web.WebClientActivity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import dialog.PaySuccessDialog
import dialog.RenewalProtocolDialog

/** The library's product page: every product of the multi-product page on the given channels. */
open class MultProductFragment : SubBaseMultiFragment() {
    /**
     * Tags each SubCallback event and is handed to the view model and the exit dialog.
     */
    var mSource = ""
    var subCallback: SubCallback? = null
    var mIsCanClose = true
    /**
     * With an empty list, currentSelectedPayChanel falls back to 1. With [5, 7] it gives 5, and
     * with [0, 1] it gives 1.
     */
    private var payChanelConfig = PayChanelConfig(listOf(0, 1))

    /** Alipay when offered, else the first channel offered. */
    val currentSelectedPayChanel: Int
        get() = payChanelConfig.supportPayChanelList.let { if (1 in it) 1 else it.firstOrNull() ?: 1 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sub_fragment_mult_product, container, false)

    /**
     * Returning PAGE_MULTIPLE is what makes fetchData take the view-model path. A subclass that
     * returns another page gets the base load.
     */
    override fun onBindPage(): String = PaySdkManager.PAGE_MULTIPLE
    override fun getPayChannel() = currentSelectedPayChanel
    override fun payChanelConfig() = payChanelConfig
    override fun createSubAdapter(): SubBaseProductAdapter = ProductAdapter()
    /**
     * The dialog gets the product that is selected when pay() asks for the dialog.
     */
    override fun createRenewalProtocolDialog(): SubBaseProtocolDialog = RenewalProtocolDialog(getCurSelectedProduct())
    override fun createSubSuccessDialog(): SubBasePaySuccessDialog = PaySuccessDialog()
    /**
     * Building the dialog sets exitDialogShown, so later calls return null and the offer comes
     * once per fragment. exitProduct cannot be null here, because isShowExitDetainmentDialog has
     * just checked it.
     */
    override fun createExitRetainDialog(): SubBaseRetainDialog? =
        if (isShowExitDetainmentDialog()) VipExitDetainmentDialog(exitProduct!!, mSource, subCallback).also { exitDialogShown = true; mExitDialog = it } else null
    /**
     * Holds the last exit dialog built; it stays null until one is built.
     */
    var mExitDialog: VipExitDetainmentDialog? = null

    /** Back goes through BackPressCallback(1); the agreement's protocol links (MultProductClickListener: 0 VIP service, 1 auto-renewal). */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This callback is added after the base class's one, so while enabled it takes each back
        // press and the base onBackPress callback does not run.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, BackPressCallback(1, this))
        val color = requireContext().getColor(R.color.pay_color_btn)
        view.findViewById<TextView>(R.id.sub_protocol_text)?.apply {
            // The text is the lead-in followed by the VIP service and renewal links, each span
            // covering only its own appended text.
            text = SpannableStringBuilder(getString(R.string.sub_str_login_agree))
                .append(getString(R.string.pay_str_app_protocol_vip_service), MultProductClickListener(this@MultProductFragment, color, 0), 33)
                .append(getString(R.string.pay_str_app_protocol_renewal), MultProductClickListener(this@MultProductFragment, color, 1), 33)
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Replaces the base SDK call, so the results go to PayResultLambda and PayFailureHandler
     * rather than straight to onPaySuccess and onPayFailed.
     */
    override fun startPay(product: ProductEntity) = handlePay(product, currentSelectedPayChanel)

    /** Pays product on payChannel; the account is asked again after the SDK's success (PayResultLambda). */
    fun handlePay(product: ProductEntity, payChannel: Int) {
        // For a product with paySkus {1: A}, channel 1 pays A and channel 0 pays the shown sku.
        val sku = product.getPaySku(payChannel)
        PaySdk.pay(requireActivity(), sku, { UserManager.fetchUserInfo(PayResultLambda(payChannel, product, this, sku)) },
            PayFailureHandler(payChannel, product, this, sku))
    }

    /** A VIP now: the host hears of it and the success dialog shows. */
    fun showBuySuccessDialog(entity: ProductEntity) {
        // The host gets a copy whose sku is the one paid on the current channel, not the shown
        // one.
        subCallback?.paySuccess(mSource, entity.createRealPayProductEntity(currentSelectedPayChanel))
        // isAdded prevents showing the dialog when the result arrives after the fragment left its
        // activity, where childFragmentManager would throw.
        if (isAdded) createSubSuccessDialog().show(childFragmentManager, "pay_success")
    }
    override fun onFetchDataSuccess() {}
    /**
     * A failed base load shows tv_empty_view.
     */
    override fun onFetchDataFailed() = showNetworkError(true)
    override fun onProductSelectChanged(product: ProductEntity, index: Int) {}

    /**
     * The view model is scoped to this fragment by viewModels().
     */
    val viewModel: MultProductViewModel by viewModels()
    /** When the last load started (the loading lasts at least a second). */
    var netRetryTimeStamp = 0L

    /** The multi page's products come from its view model (see observeActions). */
    override fun fetchData() {
        if (onBindPage() != PaySdkManager.PAGE_MULTIPLE) return super.fetchData()
        netRetryTimeStamp = System.currentTimeMillis()
        // Both coroutines are tied to the view's lifecycle and are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch { observeActions() }
        viewModel.fetchProduct(mSource, false)
        viewLifecycleOwner.lifecycleScope.launch {
            // The exit offer loads alongside the products. Until it returns, or when the query
            // throws, exitProduct is null and createExitRetainDialog returns null.
            exitProduct = try {
                SkuDataHolder.findExitDialogSku(PaySdk.querySkus(PaySdkManager.PAGE_EXIT_DIALOG, PaySdkManager.isNeedQueryThirdSku(payChanelConfig.supportPayChanelList)), payChanelConfig)
            } catch (e: Exception) {
                null
            }
        }
    }

    /** The exit offer (the pay SDK's exit-dialog product), loaded with the page and offered once. */
    var exitProduct: ProductEntity? = null
    private var exitDialogShown = false

    fun isShowExitDetainmentDialog() = exitProduct != null && !exitDialogShown

    /**
     * Shows the offer when one is due and otherwise does nothing; unlike onBackPress, it never
     * finishes the activity.
     */
    fun tryShowExitDialog() {
        createExitRetainDialog()?.show(childFragmentManager, "retain")
    }

    /**
     * Takes the same steps as the base class after a successful load.
     */
    fun initProductList(products: List<ProductEntity>) {
        adapter.setProductData(products)
        adapter.notifyDataSetChanged()
        onFetchDataSuccess()
    }

    /**
     * indexOf relies on equals, and ProductEntity does not override it, so the product must be the
     * very instance the adapter holds. A null or unknown product gives -1 and leaves the selection
     * unchanged, as does the product that is already selected.
     */
    fun parseSelectedProduct(product: ProductEntity?) {
        val index = adapter.products.indexOf(product)
        if (index >= 0 && index != adapter.mSelectPos) adapter.mSelectPos = index
    }

    /**
     * Does nothing before the view exists or when the layout has no sub_loading.
     */
    fun hideLoading() {
        view?.findViewById<View>(R.id.sub_loading)?.visibility = View.GONE
    }

    fun showNetworkError(show: Boolean) {
        view?.findViewById<View>(R.id.tv_empty_view)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Signs in with the pay channel's account. */
    override fun onLogin() {
        // Signs in on the channel that payment will use; on success, pay() runs again and this
        // time passes the sign-in check.
        PaySdk.login(requireActivity(), getPayChannel(), object : LoginListener {
            override fun onStart() {}
            override fun onSuccess(user: User?) = pay()
            // An error only shows a toast, and pay is not tried again.
            override fun onError(code: Int, messageInfo: String, message: String) {
                context?.let { Toast.makeText(it, messageInfo, Toast.LENGTH_SHORT).show() }
            }
        })
    }

    /**
     * If this runs, the host hears paySuccess before the base class asks for the account. A
     * non-VIP account then also leads, through onPayFailed, to payFailed.
     */
    override fun onPaySuccess(product: ProductEntity) {
        subCallback?.paySuccess(mSource, product.createRealPayProductEntity(getPayChannel()))
        super.onPaySuccess(product)
    }

    override fun onPayFailed(code: Int, msg: String) {
        // The host gets the selected product as paid on the current channel, or null when nothing
        // is selected; the base toast follows.
        subCallback?.payFailed(mSource, getCurSelectedProduct()?.createRealPayProductEntity(getPayChannel()), code, msg)
        super.onPayFailed(code, msg)
    }

    fun showAutoRenewalNoticeDialog() {
        AutoRenewalNoticeDialog(requireContext()).show()
    }

    /**
     * Opens the VIP service protocol page in WebClientActivity; clickproRenewal below does the
     * same for the renewal protocol.
     */
    fun clickProService() {
        WebClientActivity.start(requireContext(), getString(R.string.sub_url_vip_service_protocol), getString(R.string.string_protocol_vip_service))
    }

    fun clickproRenewal() {
        WebClientActivity.start(requireContext(), getString(R.string.sub_url_renewal_protocol), getString(R.string.string_protocol_renewal))
    }

    companion object {
        /**
         * The fields are set before the fragment is attached, so the first fetchData and payment
         * read the given source, channels and callback. subPosList is not read here.
         */
        fun newInstance(source: String, subPosList: ArrayList<Int>, config: PayChanelConfig, callback: SubCallback?) =
            MultProductFragment().apply {
                mSource = source
                payChanelConfig = config
                subCallback = callback
            }
    }
}
