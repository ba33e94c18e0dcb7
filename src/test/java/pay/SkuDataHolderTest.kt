/*
 * Each test queries page2's skus from PaySdk and merges them through SkuDataHolder for the
 * multi-product page under a channel config. The tests then check the names, channels, default
 * selection, channel-5 prices and countdown removal of the merged products. The countdown tests
 * share ProductDownTimeManager's saved start times. setUp calls initPay for each test, which
 * clears stored preferences before those start times are written.
 */
package pay

import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.PaySdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product rules of the purchase page, on the stand-in's shipped products. */
@RunWith(RobolectricTestRunner::class)
class SkuDataHolderTest {
    @Before
    fun setUp() {
        initPay()
    }

    /**
     * Uses page2, the second page id that initPay configures. Whether third-party skus are queried
     * depends on the channel list, and null channels pass no channel config.
     */
    private fun merge(channels: List<Int>?) = runBlocking {
        val skus = PaySdk.querySkus("page2", PaySdkManager.isNeedQueryThirdSku(channels))
        SkuDataHolder.mergeSkuList(PaySdkManager.PAGE_MULTIPLE, skus, channels?.let { PayChanelConfig(it) })
    }

    private val YEARLY = "multiple_连续包年_2_365"

    @Test
    fun onlyOfferedChannelsAndOneDefault() {
        val products = merge(listOf(1))
        assertEquals(listOf("连续包月", "连续包年", "永久会员"), products.map { it.sku.name })
        assertTrue(products.all { it.sku.payChannel == 1 })
        // Exactly one product, the yearly one, is selected by default.
        assertEquals(listOf("连续包年"), products.filter { it.isDefaultSelected }.map { it.sku.name })
    }

    @Test
    fun huaweiSkusTakeStorePrices() {
        val products = merge(listOf(5))
        val monthly = products.first { it.sku.name == "连续包月" }
        // no store trial: the shown price is the full price, the renewal the store's
        assertEquals(2800L, monthly.sku.showPrice)
        assertEquals(1800L, monthly.sku.subscribePrice)
        assertEquals(0L, products.first { it.sku.name == "永久会员" }.sku.subscribePrice)
    }

    @Test
    fun countdownProductLeavesWhenItsTimeIsUp() {
        // A start time 25 hours back (90,000,000 ms) ends the yearly product's countdown, so only
        // the monthly and lifetime products remain.
        ProductDownTimeManager.saveStartTime(YEARLY, System.currentTimeMillis() - 25 * 3_600_000L)
        val products = merge(listOf(1))
        assertEquals(listOf("连续包月", "永久会员"), products.map { it.sku.name })
    }

    @Test
    fun justStartedLongCountdownHasNearlyAllItsTimeLeft() {
        merge(listOf(1)) // listing the products starts the yearly product's countdown
        // The assert takes 720 as hours. A bound of 719 h, 2,588,400,000 ms, allows at most one
        // hour to have passed since the merge started the countdown.
        val left = ProductDownTimeManager.getAllRemainderTime(YEARLY, 720)
        assertTrue("$left ms left", left > 719 * 3_600_000L)
    }
}
