/*
 * Decides whether a timed SKU offer is still valid and, if so, stores a default-selected
 * ProductEntity for it in the shared ref. Mode 1 asks PaySdkManager for the timer tag and passes a
 * new mode-0 instance as the callback, so mode 0 runs with that tag. Start times are kept per tag
 * in ProductDownTimeManager. When no product is built, ref.element is left unchanged, so the
 * caller reads whatever it held before.
 */
package app.subscribe.ui

import app.log.Logger
import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.SkuExternal
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.entity.Sku
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class SkuTimerLambda(
    private val external: SkuExternal,
    private val sku: Sku,
    private val timerTag: String,
    private val ref: Ref.ObjectRef<ProductEntity>,
    private val mode: Int
) : Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(tag: String) {
        when (mode) {
            0 -> {
                val isNotTimerSku = external.isNotTimerSku()
                // Timed SKUs that are not unpaid-dialog SKUs go through the countdown check. Any
                // other case resets the start time and always builds the product.
                if (!isNotTimerSku && !SkuDataHolder.isUnPayDialogSku(timerTag)) {
                    val currentTimeMillis = System.currentTimeMillis()
                    val isStartTime = ProductDownTimeManager.getStartTime(tag)
                    // On first sight of a tag, the current time is saved as its start, so later
                    // calls measure from that first call.
                    if (isStartTime == -1L) {
                        ProductDownTimeManager.saveStartTime(tag, currentTimeMillis)
                    }
                    val startTimeStamp = ProductDownTimeManager.getStartTime(tag)
                    Logger.debug("SkuDataHolder", "spStartTime = $startTimeStamp")
                    if (if (startTimeStamp == -1L) {
                            // The interval is scaled by 3,600,000 ms, i.e. hours; an interval of 2
                            // gives 7,200,000 ms.
                            currentTimeMillis + external.getInterval() * 3600000L < System.currentTimeMillis()
                        } else {
                            // With a stored start, a product is built only while isTimeEnd reports
                            // that the interval has not yet run out for this tag.
                            !ProductDownTimeManager.isTimeEnd(tag, external.getInterval())
                        }
                    ) {
                        val productEntity = ProductEntity()
                        ref.element = productEntity
                        productEntity.isDefaultSelected = true
                        productEntity.sku = sku
                        productEntity.external = external
                        // The SKU is also registered under its own pay channel.
                        productEntity.putPaySku(sku.getPayChannel(), sku)
                    }
                } else {
                    // Clearing the start time means a later timed check for this tag starts a
                    // fresh countdown.
                    ProductDownTimeManager.resetStartTime(tag)
                    val productEntity2 = ProductEntity()
                    ref.element = productEntity2
                    productEntity2.isDefaultSelected = true
                    productEntity2.sku = sku
                    productEntity2.external = external
                    productEntity2.putPaySku(sku.getPayChannel(), sku)
                }
            }
            else -> {
                Logger.debug("SkuDataHolder", "createNewSkuDetail skuTag = $tag")
                // Tag lookup completes asynchronously through the callback, which continues in
                // mode 0 with the same SKU, ref and timerTag.
                PaySdkManager.getTimerTag(
                    sku,
                    timerTag,
                    SkuTimerLambda(external, sku, timerTag, ref, 0)
                )
            }
        }
    }
}
