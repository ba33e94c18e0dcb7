package com.base.subscribe.module.product.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.subscribe.ui.DismissClickLambda
import app.subscribe.ui.ExitDialogClickLambda
import app.subscribe.ui.VipExitDetainmentClickListener
import com.base.subscribe.R
import com.base.subscribe.SubCallback
import com.base.subscribe.SubInitManager
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.base.dialog.SubBaseRetainDialog
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.web.WebClientActivity
import com.base.subscribe.utils.AmountUtil
import com.tools.pay.PaySdk

/**
 * Offered once when the user leaves a product page without buying: the pay SDK's exit product
 * (SkuDataHolder.findExitDialogSku), paid on the page's channel once the protocols are agreed to;
 * without the tick the member notice is shown first. Closing tells the page's subCallback.
 */
class VipExitDetainmentDialog(val exitProduct: ProductEntity, val source: String, val subCallback: SubCallback?) : SubBaseRetainDialog() {
    lateinit var viewBinding: VipExitDetainmentBinding
    /** No ad service here: nothing sets it. */
    var adCallback: AdCallback? = null

    fun interface AdCallback {
        fun onAdButtonClick()
    }

    private val page get() = parentFragment as MultProductFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = VipExitDetainmentBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvProductName.text = exitProduct.sku.name
        viewBinding.tvProductPrice.text = getString(R.string.sub_str_price_yuan, AmountUtil.changeF2Y(exitProduct.sku.showPrice))
        val color = requireContext().getColor(R.color.pay_color_btn)
        viewBinding.tvProtocol.text = SpannableStringBuilder(getString(R.string.sub_str_login_agree))
            .append(getString(R.string.pay_str_app_protocol_vip_service), VipExitDetainmentClickListener(this, color, 0), 33)
            .append(getString(R.string.pay_str_app_protocol_renewal), VipExitDetainmentClickListener(this, color, 1), 33)
        viewBinding.tvProtocol.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.ivClose.setOnClickListener(DismissClickLambda(this))
        viewBinding.productArea.setOnClickListener { ExitDialogClickLambda(this, 0)(it) }
        viewBinding.confirmButton.setOnClickListener {
            if (viewBinding.checkBox.isChecked) clickPay(exitProduct, getPayChannel(exitProduct)) else showMemberNoticeDialog()
        }
    }

    /** The page's channel when the product has it, else the product's first. */
    fun getPayChannel(product: ProductEntity): Int =
        page.getPayChannel().takeIf { product.paySkus.isEmpty() || it in product.paySkus } ?: product.paySkus.keys.first()

    /** Pays for product through the page (sign-in first when the app asks for it); a VIP closes this dialog. */
    fun clickPay(product: ProductEntity, payChannel: Int) {
        if (SubInitManager.config?.isForceLoginPay != false && !PaySdk.isLogin()) {
            page.onLogin()
            return
        }
        page.handlePay(product, payChannel)
    }

    fun isShowing() = dialog?.isShowing == true

    /** Agreeing in the notice ticks the box and pays. */
    fun showMemberNoticeDialog() {
        MemberNoticeDialog(requireContext(), exitProduct) {
            viewBinding.checkBox.isChecked = true
            clickPay(exitProduct, getPayChannel(exitProduct))
        }.show()
    }

    fun clickProService() = WebClientActivity.start(requireContext(), getString(R.string.sub_url_vip_service_protocol), getString(R.string.string_protocol_vip_service))

    fun clickproRenewal() = WebClientActivity.start(requireContext(), getString(R.string.sub_url_renewal_protocol), getString(R.string.string_protocol_renewal))
}
