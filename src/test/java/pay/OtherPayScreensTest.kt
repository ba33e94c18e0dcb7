/*
 * Checks the smaller pay screens, one per test: the subscription manager, the single-product
 * pages, the library product fragment, the sign-in page and the confirm dialog. Each test starts
 * from initPay. Where a screen reads the gate or the user, the test sets that state before the
 * activity is built. Payments and sign-ins end in the "unavailable" toasts while the page stays
 * open. The library fragment loads off the main thread, so its test polls the main looper until
 * the loading view is hidden.
 */
package pay

import android.content.Intent
import app.pay.VipGate
import kotlinx.coroutines.runBlocking
import android.view.View
import android.widget.TextView
import com.base.subscribe.module.notice.MemberNoticeActivity
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.module.product.SingleProductActivity
import android.os.Looper
import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.module.product.MultProductFragment
import com.ixrozo.pay.R
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import com.ixrozo.pay.ui.LoginActivity
import com.callaren.phonelogin.login.HwLoginFrag
import com.ixrozo.pay.ui.SubManagerActivity
import com.ixrozo.pay.ui.SubscriptionActivity
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pay.ui.dialog.PayDialog

@RunWith(RobolectricTestRunner::class)
class OtherPayScreensTest {

    @Test
    fun subManagerShowsNextRenewalOrNotice() {
        val app = initPay()
        // With no subscription info set, the cancelled label shows the no-subscription text.
        var activity = Robolectric.buildActivity(SubManagerActivity::class.java).setup().get()
        idle()
        assertEquals(app.getString(R.string.pay_sdk_sub_none), activity.findViewById<TextView>(R.id.sub_canceled)!!.text.toString())

        // The price 9800 must show as "98 / 年", so the page shows it in units of 100.
        PaySdk.setTestState(vipUser(System.currentTimeMillis() + 86_400_000L), SubscribeInfo(1, "连续包年", 9800, 1_900_000_000_000L))
        activity = Robolectric.buildActivity(SubManagerActivity::class.java, Intent().putExtra("extra_channel", 0)).setup().get()
        idle()
        assertEquals("98 / 年", activity.findViewById<TextView>(R.id.next_pay_price)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sub_canceled)!!.visibility)
    }

    @Test
    fun singlePageShowsTheProductAndEndsUnpaid() {
        val app = initPay(vipUser(0L).apply { isVip = false })
        // The gate is prepared before the page is built, so it already holds the signed-in
        // non-VIP.
        runBlocking { VipGate.prepare() }
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        idle()
        val desc = activity.findViewById<TextView>(R.id.pay_confirm_desc)!!.text.toString()
        assertTrue(desc, desc.contains("98元"))
        activity.findViewById<View>(R.id.pay_btn)!!.performClick()
        idle()
        assertEquals(app.getString(R.string.pay_sdk_pay_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun singleProductPageShowsItsProduct() {
        initPay()
        val activity = Robolectric.buildActivity(SingleProductActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.sub_recyclerView)!!
        // Robolectric does not lay out views by itself. Measuring the list and laying it out at
        // 1080×600 makes the RecyclerView create its rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 600)
        assertEquals(1, list.childCount)
        assertEquals("永久会员", list.getChildAt(0).findViewById<TextView>(R.id.sub_name)!!.text.toString())
    }

    @Test
    fun libraryProductPageListsBothChannelsProducts() {
        initPay()
        val activity = Robolectric.buildActivity(MemberNoticeActivity::class.java).setup().get()
        val fragment = MultProductFragment.newInstance("test", arrayListOf(), PayChanelConfig(listOf(0, 1)), null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // the view model loads on the IO threads and keeps the loading up for a second
        val loading = fragment.requireView().findViewById<View>(R.id.sub_loading)!!
        // Polls up to 300 rounds. Each round moves main-looper time on by 20 ms and then sleeps 10
        // ms of real time so that IO-thread results can post back. That allows at most 6 s of
        // looper time and about 3 s of wall time, and the loop stops as soon as the loading view
        // is hidden.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (loading.visibility == View.GONE) break
            Thread.sleep(10)
        }
        assertEquals(3, fragment.adapter.products.size)
        // The first product carries a sku for each of the two configured channels, keyed by
        // channel.
        assertEquals(setOf(0, 1), fragment.adapter.products[0].paySkus.keys)
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun huaweiSignInIsRefused() {
        val app = initPay()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        idle()
        activity.findViewById<View>(R.id.btnOk)!!.performClick()
        idle()
        assertEquals(app.getString(R.string.pay_sdk_login_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun recreatedSignInPageKeepsOneFragmentThatStillReports() {
        val app = initPay()
        // recreate() destroys and rebuilds the activity. Exactly one HwLoginFrag must remain
        // afterwards.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().recreate().get()
        idle()
        val frags = activity.supportFragmentManager.fragments.filterIsInstance<HwLoginFrag>()
        assertEquals(1, frags.size)
        // The remaining fragment's button must still reach sign-in and show the refusal toast.
        frags[0].requireView().findViewById<View>(R.id.btnOk)!!.performClick()
        idle()
        assertEquals(app.getString(R.string.pay_sdk_login_unavailable), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun confirmDialogRunsItsButtons() {
        initPay()
        val activity = Robolectric.buildActivity(MemberNoticeActivity::class.java).setup().get()
        var confirmed = false
        // The listener records the call and returns false. Clicking btn2 must run it and close the
        // dialog.
        val dialog = PayDialog(activity, 0).apply { dismissListener = { confirmed = true; false } }
        dialog.show()
        dialog.binding.btn2.performClick()
        assertTrue(confirmed)
        assertFalse(dialog.isShowing)
    }
}
