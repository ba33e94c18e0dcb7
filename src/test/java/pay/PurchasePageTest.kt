/*
 * Checks the multi-product purchase activity: its product list and default selection, the protocol
 * text that follows the selection, the agreement links, and paying while signed out or signed in.
 * The open() helper builds the page and lays its list out so that row views exist. Tests that need
 * the app's SDKs run initPay first and then AppInitializer.initSdks on the same app.
 */
package pay

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.coroutine.CoroutineLauncher
import app.init.AppInitializer
import app.pay.VipGate
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.ixrozo.pay.R
import com.ixrozo.pay.ui.SubMultiProductsActivity
import com.ixrozo.scanner.identify.base.ui.WebViewActivity
import com.tools.pay.PaySdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PurchasePageTest {

    /**
     * Builds the activity, runs posted work, then lays the list out at 1080×600 so that getChildAt
     * returns rows.
     */
    private fun open(): Pair<SubMultiProductsActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(SubMultiProductsActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.sub_recyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 600)
        return activity to list
    }

    private fun RecyclerView.item(i: Int) = getChildAt(i)
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun showsProductsAndSelecting() {
        initPay()
        val (activity, list) = open()
        // The loading dialog must be closed once the products are shown.
        assertFalse(activity.loadingDialog.value.isShowing)
        assertEquals(listOf("连续包月", "连续包年", "永久会员"), (0 until list.childCount).map { list.item(it).text(R.id.sub_name) })
        assertEquals("¥18", list.item(0).text(R.id.sub_price))
        assertEquals("¥28", list.item(0).text(R.id.sub_origin_price))
        // The yearly row, index 1, is the default selection.
        assertTrue(list.item(1).isSelected)
        val protocol = activity.findViewById<TextView>(R.id.tv_protocol)!!
        assertTrue(protocol.text.contains("98元/年"))

        list.item(0).performClick()
        idle()
        // Selecting a row rebinds the rows, so the list is laid out again before their states are
        // read.
        list.measure(0, 0); list.layout(0, 0, 1080, 600)
        assertTrue(list.item(0).isSelected)
        assertFalse(list.item(1).isSelected)
        assertTrue(protocol.text.contains("18元/月"))
    }

    @Test
    fun protocolLinksOpenTheAppsAgreementPages() {
        val app = initPay()
        // The local server is started and the k_i_p_c preference is set before the SDKs are
        // initialised.
        server.StandInServer.start()
        config.IdentifyConfig.getPrefs(app).putBoolean2("k_i_p_c", true)
        AppInitializer(app).initSdks()
        val (activity, _) = open()
        val protocol = activity.findViewById<TextView>(R.id.tv_protocol)!!
        val spans = (protocol.text as android.text.Spanned).getSpans(0, protocol.text.length, dialog.LinkColorSpan::class.java)
        // Each span is clicked and the activity it starts is read at once, so the list keeps the
        // span order: VIP service terms, then auto-renew terms.
        val pages = spans.map {
            it.onClick(protocol)
            shadowOf(app).nextStartedActivity
        }
        assertTrue(pages.all { it.component!!.className == WebViewActivity::class.java.name })
        assertEquals(listOf(app.getString(com.ixrozo.scanner.R.string.app_url_vip_service), app.getString(com.ixrozo.scanner.R.string.app_url_auto_renew)), pages.map { it.getStringExtra("url") })
    }

    @Test
    fun buyingSignedOutOpensLogin() {
        val app = initPay()
        CoroutineLauncher.init(app)
        // the one-key page reads the activity's display
        System.setProperty("robolectric.createActivityContexts", "true")
        AppInitializer(app).initSdks()
        val (activity, list) = open()
        // Row 2 is the lifetime product. It is selected before paying.
        list.item(2).performClick()
        activity.findViewById<View>(R.id.sub_bt_pay)!!.performClick()
        idle()
        assertEquals(PlNoteLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun buyingSignedInEndsUnpaid() {
        val app = initPay(vipUser(0L).apply { isVip = false })
        val (activity, _) = open()
        // the yearly subscription is selected: its renewal terms are accepted first
        activity.findViewById<View>(R.id.sub_bt_pay)!!.performClick()
        idle()
        // Confirming the renewal-terms dialog ticks the renewal box and goes on to the payment,
        // which is refused.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
        assertTrue(activity.findViewById<CheckBox>(R.id.sub_renewal_check_box)!!.isChecked)
        assertEquals(app.getString(R.string.pay_sdk_pay_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // After the refused payment, neither the pay SDK nor the app's gate may report VIP.
        assertFalse(PaySdk.isVip() || VipGate.isVip())
    }
}
