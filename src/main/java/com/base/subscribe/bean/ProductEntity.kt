package com.base.subscribe.bean

import androidx.annotation.Keep
import com.base.subscribe.PaySdkManager
import com.base.subscribe.manager.ProductDownTimeManager
import com.tools.pay.entity.Sku

/**
 * One product of a page: the shown sku and, per pay channel, the sku that is paid on that
 * channel (skus with the same tag on several channels are one product).
 */
@Keep
class ProductEntity {
    lateinit var sku: Sku
    var external: SkuExternal? = null
    var isDefaultSelected = false
    val paySkus = LinkedHashMap<Int, Sku>()

    fun putPaySku(payChannel: Int, sku: Sku) {
        paySkus[payChannel] = sku
    }

    /** The sku paid on payChannel; the shown sku when the channel has none. */
    fun getPaySku(payChannel: Int): Sku = paySkus[payChannel] ?: sku

    /** An auto-renewing subscription. */
    val isSubProduct: Boolean get() = sku.skuType == 2

    /** The renewal period of a subscription, from its days. */
    val renewalPeriod: String
        get() = when (sku.days) {
            in 28..31 -> "月"
            in 89..93 -> "季"
            in 365..366 -> "年"
            7 -> "周"
            else -> "${sku.days}天"
        }

    /** This product as paid on payChannel. */
    fun createRealPayProductEntity(payChannel: Int): ProductEntity = ProductEntity().also {
        it.sku = getPaySku(payChannel)
        it.external = external
        it.isDefaultSelected = isDefaultSelected
        it.paySkus.putAll(paySkus)
    }

    /** True when the product has no countdown or its countdown on page has run out. */
    fun isDownTimeFinished(page: String): Boolean {
        val ext = external ?: return true
        if (ext.isNotTimerSku) return true
        var finished = true
        PaySdkManager.getTimerTag(sku, page) { finished = ProductDownTimeManager.isTimeEnd(it, ext.interval) }
        return finished
    }
}
