package com.base.subscribe

import android.app.Activity
import androidx.annotation.Keep
import com.base.subscribe.utils.AmountUtil
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import com.tools.pay.utils.PayUtils

/** The subscription pages' rules on top of the pay SDK: pages, product tags, channels. */
@Keep
object PaySdkManager {
    const val PAGE_MULTIPLE = "multiple"
    const val PAGE_SINGLE = "single"
    const val PAGE_DISCOUNT = "discount"
    const val PAGE_EXIT_DIALOG = "exit_dialog"
    const val PAGE_UN_PAY_DIALOG = "un_pay_dialog"

    /**
     * The product a sku sells, the same on every pay channel: name, type and days. Skus of one
     * tag are merged into one product.
     */
    fun getSkuTag(sku: Sku, callback: (String) -> Unit) {
        callback("${sku.name}_${sku.skuType}_${sku.days}")
    }

    /** The key of a product's countdown on page. */
    fun getTimerTag(sku: Sku, page: String, callback: (String) -> Unit) {
        getSkuTag(sku) { callback("${page}_$it") }
    }

    /** The price shown for sku, in yuan. */
    fun getShowPrice(sku: Sku, callback: (String) -> Unit) {
        callback(AmountUtil.changeF2Y(sku.showPrice))
    }

    fun isHuaWeiSku(payChannel: Int) = payChannel == 5

    fun isHonorSku(payChannel: Int) = payChannel == 7

    /** Store products (Huawei, Honor) are asked for only when the page offers a store channel. */
    fun isNeedQueryThirdSku(payChannels: List<Int>?) =
        payChannels?.any { isHuaWeiSku(it) || isHonorSku(it) } == true

    fun isSupportHuaweiPay() = PayUtils.isSupportHuaweiPay()

    fun loginHuaWei(activity: Activity, listener: LoginListener) {
        PaySdk.login(activity, 5, listener)
    }
}
