/*
 * Decides whether one product whose sku has a countdown joins the result list; the argument is the
 * countdown key. With needReset the stored start time is reset and the product is always added.
 * Otherwise a start time is saved and the product is added only while its countdown, measured in
 * hours, has not ended. Added products also take part in default selection, which is shared across
 * calls through the Ref holders.
 */
package app.subscribe.ui

import app.log.Logger
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.SkuExternal
import com.base.subscribe.manager.ProductDownTimeManager
import com.tools.pay.entity.Sku
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

class SkuTimerAction(
    val needReset: Boolean,
    val results: MutableList<ProductEntity>,
    val product: ProductEntity,
    val productsByKey: ConcurrentHashMap<String, ProductEntity>,
    val defaultSelectedKey: Ref.ObjectRef<String>,
    val defaultSelectedFound: Ref.BooleanRef,
    val sku: Sku,
    val external: SkuExternal
) : Function1<String, Unit> {
    override fun invoke(param1: String) {
        Logger.d("SkuDataHolder", "当前sku的倒计时特征值 = $param1")
        if (needReset) {
            ProductDownTimeManager.resetStartTime(param1)
        } else {
            val time = System.currentTimeMillis()
            ProductDownTimeManager.saveStartTime(param1, time)
            val spStartTime = ProductDownTimeManager.getStartTime(param1)
            Logger.d("SkuDataHolder", "spStartTime = " + spStartTime)
            //interval的单位为小时
            val timing =
                if (spStartTime == -1L) {
                    // With no stored start, interval hours become milliseconds at 3,600,000 each,
                    // e.g. 2 hours adds 7,200,000 ms to the saved time.
                    time + external.interval * 3600000L < System.currentTimeMillis()
                } else {
                    !ProductDownTimeManager.isTimeEnd(param1, external.interval)
                }
            if (!timing) return
        }
        results.add(product)
        productsByKey[defaultSelectedKey.element] = product
        // defaultSelectedFound is shared by all calls, so only the first added product whose sku
        // is default selected keeps the flag; e.g. flags true, false, true end as true, false,
        // false.
        if (!defaultSelectedFound.element) {
            product.isDefaultSelected = sku.defaultSelected
            if (product.isDefaultSelected) {
                defaultSelectedFound.element = true
            }
        } else {
            product.isDefaultSelected = false
        }
    }
}
