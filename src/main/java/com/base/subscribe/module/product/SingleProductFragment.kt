package com.base.subscribe.module.product

import android.os.Bundle
import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.entity.Sku

/** The single-product page: the one product the pay SDK marks for it. */
class SingleProductFragment : MultProductFragment() {
    override fun onBindPage(): String = PaySdkManager.PAGE_SINGLE

    override fun loadProducts(skus: List<Sku>?, config: PayChanelConfig): List<ProductEntity> =
        listOfNotNull(SkuDataHolder.findSingleSku(skus, config))

    /** The protocol links of the page's text (SubscribeClickListener 0 and 1). */
    fun clickRenewProtocol() = clickproRenewal()

    fun clickServiceProtocol() = clickProService()

    companion object {
        fun newInstance(args: Bundle?) = SingleProductFragment().apply {
            mSource = args?.getString("source") ?: ""
        }
    }
}
