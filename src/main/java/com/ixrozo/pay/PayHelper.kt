package com.ixrozo.pay

import android.content.Context
import android.os.Build
import com.base.subscribe.PaySdkManager
import com.base.subscribe.utils.AmountUtil
import model.HonorProduct

/** The single pay page's helpers: events, channel of this phone, price texts. */
object PayHelper {
    var config: AppPayConfig? = null

    /** Event report (event, key, value, channel), set by the app when it reports. */
    var onEvent: ((Any?, Any?, Any?, Any?) -> Unit)? = null

    fun isHuawei() = PaySdkManager.isSupportHuaweiPay()

    fun isHonor() = Build.MANUFACTURER.equals("HONOR", ignoreCase = true)

    fun isSubscription(product: HonorProduct) = product.sku.skuType == 2

    fun formatPrice(product: HonorProduct, context: Context): String =
        context.getString(R.string.sub_str_price_yuan, AmountUtil.changeF2Y(product.sku.showPrice))

    fun formatRenewPrice(product: HonorProduct, context: Context): String =
        context.getString(R.string.sub_str_price_yuan, AmountUtil.changeF2Y(product.sku.subscribePrice))
}
