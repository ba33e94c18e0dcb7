package com.base.subscribe.module.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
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
import com.base.subscribe.module.web.WebClientActivity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import dialog.PaySuccessDialog
import dialog.RenewalProtocolDialog

/** The library's product page: every product of the multi-product page on the given channels. */
open class MultProductFragment : SubBaseMultiFragment() {
    var mSource = ""
    var subCallback: SubCallback? = null
    var mIsCanClose = true
    private var payChanelConfig = PayChanelConfig(listOf(0, 1))

    /** Alipay when offered, else the first channel offered. */
    val currentSelectedPayChanel: Int
        get() = payChanelConfig.supportPayChanelList.let { if (1 in it) 1 else it.firstOrNull() ?: 1 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.sub_fragment_mult_product, container, false)

    override fun onBindPage(): String = PaySdkManager.PAGE_MULTIPLE
    override fun getPayChannel() = currentSelectedPayChanel
    override fun payChanelConfig() = payChanelConfig
    override fun createSubAdapter(): SubBaseProductAdapter = ProductAdapter()
    override fun createRenewalProtocolDialog(): SubBaseProtocolDialog = RenewalProtocolDialog(getCurSelectedProduct())
    override fun createSubSuccessDialog(): SubBasePaySuccessDialog = PaySuccessDialog()
    override fun createExitRetainDialog(): SubBaseRetainDialog? = null
    override fun onFetchDataSuccess() {}
    override fun onFetchDataFailed() = showNetworkError(true)
    override fun onProductSelectChanged(product: ProductEntity, index: Int) {}

    val viewModel: MultProductViewModel by viewModels()
    /** When the last load started (the loading lasts at least a second). */
    var netRetryTimeStamp = 0L

    /** The multi page's products come from its view model (see observeActions). */
    override fun fetchData() {
        if (onBindPage() != PaySdkManager.PAGE_MULTIPLE) return super.fetchData()
        netRetryTimeStamp = System.currentTimeMillis()
        viewLifecycleOwner.lifecycleScope.launch { observeActions() }
        viewModel.fetchProduct(mSource, false)
    }

    fun initProductList(products: List<ProductEntity>) {
        adapter.setProductData(products)
        adapter.notifyDataSetChanged()
        onFetchDataSuccess()
    }

    fun parseSelectedProduct(product: ProductEntity?) {
        val index = adapter.products.indexOf(product)
        if (index >= 0 && index != adapter.mSelectPos) adapter.mSelectPos = index
    }

    fun hideLoading() {
        view?.findViewById<View>(R.id.sub_loading)?.visibility = View.GONE
    }

    fun showNetworkError(show: Boolean) {
        view?.findViewById<View>(R.id.tv_empty_view)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Signs in with the pay channel's account. */
    override fun onLogin() {
        PaySdk.login(requireActivity(), getPayChannel(), object : LoginListener {
            override fun onStart() {}
            override fun onSuccess(user: User?) = pay()
            override fun onError(code: Int, messageInfo: String, message: String) {
                context?.let { Toast.makeText(it, messageInfo, Toast.LENGTH_SHORT).show() }
            }
        })
    }

    override fun onPaySuccess(product: ProductEntity) {
        subCallback?.paySuccess(mSource, product.createRealPayProductEntity(getPayChannel()))
        super.onPaySuccess(product)
    }

    override fun onPayFailed(code: Int, msg: String) {
        subCallback?.payFailed(mSource, getCurSelectedProduct()?.createRealPayProductEntity(getPayChannel()), code, msg)
        super.onPayFailed(code, msg)
    }

    fun showAutoRenewalNoticeDialog() {
        AutoRenewalNoticeDialog(requireContext()).show()
    }

    fun clickProService() {
        WebClientActivity.start(requireContext(), getString(R.string.sub_url_vip_service_protocol), getString(R.string.string_protocol_vip_service))
    }

    fun clickproRenewal() {
        WebClientActivity.start(requireContext(), getString(R.string.sub_url_renewal_protocol), getString(R.string.string_protocol_renewal))
    }

    companion object {
        fun newInstance(source: String, subPosList: ArrayList<Int>, config: PayChanelConfig, callback: SubCallback?) =
            MultProductFragment().apply {
                mSource = source
                payChanelConfig = config
                subCallback = callback
            }
    }
}
