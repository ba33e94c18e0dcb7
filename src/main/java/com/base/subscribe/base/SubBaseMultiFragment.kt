package com.base.subscribe.base

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.SubInitManager
import com.base.subscribe.UserManager
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A page of several products: loads the page's products from the pay SDK, lists them
 * (sub_recyclerView), pays for the selected one (sub_bt_pay) on getPayChannel(), after the
 * renewal protocol is accepted (sub_renewal_check_box) and the user is signed in.
 */
abstract class SubBaseMultiFragment : Fragment() {
    lateinit var adapter: SubBaseProductAdapter
    var checkBox: CheckBox? = null

    abstract fun onBindPage(): String
    abstract fun getPayChannel(): Int
    abstract fun payChanelConfig(): PayChanelConfig
    abstract fun createSubAdapter(): SubBaseProductAdapter
    abstract fun createRenewalProtocolDialog(): SubBaseProtocolDialog
    abstract fun createSubSuccessDialog(): SubBasePaySuccessDialog
    abstract fun createExitRetainDialog(): SubBaseRetainDialog?
    abstract fun onLogin()
    abstract fun onFetchDataSuccess()
    abstract fun onFetchDataFailed()
    abstract fun onProductSelectChanged(product: ProductEntity, index: Int)

    fun getCurSelectedProduct(): ProductEntity? = if (this::adapter.isInitialized) adapter.mSelectProduct else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = createSubAdapter()
        adapter.onSelectProductListener = { product, index -> onProductSelectChanged(product, index) }
        view.findViewById<RecyclerView>(R.id.sub_recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(it.context, RecyclerView.HORIZONTAL, false)
            it.adapter = adapter
        }
        checkBox = view.findViewById(R.id.sub_renewal_check_box)
        view.findViewById<View>(R.id.sub_bt_pay)?.setOnClickListener { pay() }
        view.findViewById<View>(R.id.sub_back)?.setOnClickListener { onBackPress() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPress()
        })
        fetchData()
    }

    open fun fetchData() {
        // posted: the page's own onViewCreated (its loading dialog) runs first
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            val config = payChanelConfig()
            val products = try {
                loadProducts(PaySdk.querySkus(onBindPage(), PaySdkManager.isNeedQueryThirdSku(config.supportPayChanelList)), config)
            } catch (e: Exception) {
                mutableListOf()
            }
            if (products.isEmpty()) {
                onFetchDataFailed()
            } else {
                adapter.setProductData(products)
                adapter.notifyDataSetChanged()
                onFetchDataSuccess()
            }
        }
    }

    /** The page's products among the SDK's skus. */
    open fun loadProducts(skus: List<Sku>?, config: PayChanelConfig): List<ProductEntity> =
        SkuDataHolder.mergeSkuList(PaySdkManager.PAGE_MULTIPLE, skus, config)

    /** Pays for the selected product; a subscription needs the renewal protocol accepted first. */
    fun pay() {
        val product = getCurSelectedProduct() ?: return
        val box = checkBox
        if (product.isSubProduct && box != null && !box.isChecked) {
            createRenewalProtocolDialog().apply {
                onConfirm = {
                    box.isChecked = true
                    pay()
                }
            }.show(childFragmentManager, "renewal_protocol")
            return
        }
        if (SubInitManager.config?.isForceLoginPay != false && !PaySdk.isLogin()) {
            onLogin()
            return
        }
        startPay(product)
    }

    /** The pay SDK's payment of product on getPayChannel(). */
    open fun startPay(product: ProductEntity) {
        PaySdk.pay(requireActivity(), product.getPaySku(getPayChannel()),
            { onPaySuccess(product) }, { _, code, msg -> onPayFailed(code, msg) })
    }

    /** The SDK took the payment: the account is asked again and only a VIP gets the success dialog. */
    open fun onPaySuccess(product: ProductEntity) {
        UserManager.fetchUserInfo { user ->
            if (user?.isVip == true) {
                if (isAdded) createSubSuccessDialog().show(childFragmentManager, "pay_success")
            } else {
                onPayFailed(-1, getString(R.string.str_vip_pay_error))
            }
        }
    }

    open fun onPayFailed(code: Int, msg: String) {
        val text = if (code == -2) getString(R.string.sub_str_vip_pay_cancel) else msg
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }

    /** Leaving: the retain dialog when the page has one, else the page closes. */
    fun onBackPress() {
        val dialog = createExitRetainDialog()
        if (dialog != null) dialog.show(childFragmentManager, "retain") else activity?.finish()
    }
}
