package com.base.subscribe.module.product.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.CardGridBinding
import app.subscribe.ui.MemberNoticeTextBuilder
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity

/**
 * What buying product means (price, renewal period, the two protocols as links), shown when the
 * user pays without ticking the agreement; go pay runs onGoPay, which pays as agreed.
 */
class MemberNoticeDialog(context: Context, val product: ProductEntity, private val onGoPay: () -> Unit) :
    Dialog(context, R.style.SubDialogStyle) {
    lateinit var viewBinding: CardGridBinding
    /** The links' colour. */
    val clickCode = Color.parseColor("#2E76FD")
    /** The VIP service protocol. */
    val url: String get() = getString(R.string.sub_url_vip_service_protocol)
    /** The auto-renewal protocol. */
    val protocolUrl: String get() = getString(R.string.sub_url_renewal_protocol)

    fun getString(id: Int): String = context.getString(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.dialog_member_notice, null, false)
        viewBinding = CardGridBinding(root.requireViewById(R.id.iv_close), root.requireViewById(R.id.title),
            root.requireViewById(R.id.tvGoPay), root.requireViewById(R.id.tvMemberNoticeInfo), root as ConstraintLayout, root.requireViewById(R.id.container))
        setContentView(root)
        PaySdkManager.getShowPrice(product.sku, MemberNoticeTextBuilder(this))
        viewBinding.fourthView.setOnClickListener { dismiss() }
        viewBinding.thirdView.setOnClickListener {
            dismiss()
            onGoPay()
        }
    }
}
