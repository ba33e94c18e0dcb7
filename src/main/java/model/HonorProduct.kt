package model

import com.tools.pay.entity.Sku

/** A product of the single pay page: the pay SDK's sku and the channel (payType) it is paid on. */
class HonorProduct(val sku: Sku) {
    val productId: String get() = sku.id.toString()
    val payType: Int get() = sku.payChannel

    override fun toString() = "HonorProduct($productId, payType=$payType)"
}
