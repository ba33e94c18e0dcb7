/*
 * Connects product lookup and purchases to the Honor in-app payment client for channel 7.
 * queryProducts checks the session, keeps only this channel's products and queries them in three
 * batches by type, and updateProductInfo binds each returned record to the product with the same
 * id. pay checks its input, maps the product type to the client's type code and runs a purchase
 * task that reports back through a wrapped callback.
 */
package com.tools.pay.platform

import callback.PayCallback
import com.tools.pay.honor.R
import payment.HonorIapClient
import payment.HonorProductLoader
import payment.HonorPurchaseTask
import payment.PurchaseCallbackAdapter
import payment.PurchaseRequest
import product.HonorProduct
import sdk.HonorSdkHelper
import session.HonorSessionChecker

// 荣耀支付平台
object Honor  : HonorProductLoader {

    override val channelId: Int
        get() = 7

    // 批量查询并绑定产品信息
    suspend fun updateProductInfo(products: List<HonorProduct>, type: Int, productCodeList: ArrayList<String>) {
        // An empty id list skips the client query.
        if (productCodeList.isEmpty()) return
        val productInfoList = HonorIapClient.queryProductInfos(type, productCodeList)
        for (productInfo in productInfoList) {
            // Only the first product with a matching id is bound; returned records that match no
            // product are ignored.
            val product = products.firstOrNull { it.productId == productInfo.productId }
            product?.bindInfo(productInfo)
        }
    }

    override suspend fun queryProducts(checkSession: Boolean, products: List<HonorProduct>) {
        // The session check runs before checkSession is tested, so it happens on every call.
        HonorSessionChecker.ensureSession(products)
        if (!checkSession){
            return
        }
        val filterProducts = products.filter { it.platformId == channelId }
        if (filterProducts.isEmpty()) return
        // 按商品类型分批查询：类型 2、3、1 分别对应 SDK 类型 2、0、1
        val subsProductKeys = filterProducts.filter { it.type == 2 }.mapTo(ArrayList()) { it.productId ?: "" }
        updateProductInfo(filterProducts, 2,subsProductKeys)
        val nonKSProductKeys = filterProducts.filter { it.type == 3 }.mapTo(ArrayList()) { it.productId ?: "" }
        updateProductInfo(filterProducts,  0, nonKSProductKeys)
        val consumeProductKeys = filterProducts.filter { it.type == 1 }.mapTo(ArrayList()) { it.productId ?: "" }
        updateProductInfo(filterProducts,  1, consumeProductKeys)
    }
    override fun pay( request: PurchaseRequest,callback: PayCallback) {
        val product = request.product
        val productCode = product.productId ?: ""
        val activity = request.activity
        // A missing activity or an empty product id reports code -99 and starts no purchase.
        if (activity == null || productCode.isEmpty()) {
            callback.onFail(-99, HonorSdkHelper.context.getString(R.string.pay_sdk_honor_param_fail))
            return
        }

        // 映射产品类型为 Honor SDK 的整型常量
        val type = when (product.type) {
            3 -> 0
            1 -> 1
            else -> 2
        }

        val adapted = PurchaseCallbackAdapter(callback)
        HonorIapClient.execute(HonorPurchaseTask(productCode, type, activity, adapted))
    }
}
