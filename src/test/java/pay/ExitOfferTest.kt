/*
 * Checks the exit offer on the multi-product purchase page. The first test builds the page for a
 * signed-in non-VIP and presses back to raise the offer, which is found by its "retain" tag. It
 * then takes the confirm button through the member notice into a payment that fails. The second
 * test raises the offer itself and feeds the pay result callback a VIP user, then expects the
 * offer closed, a success toast and a "pay_success" fragment. idle() follows each launch or click
 * so that posted main-looper work runs before the asserts.
 */
package pay

import android.view.View
import android.widget.TextView
import app.report.ReportManager
import app.subscribe.ui.PayResultLambda
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.MultProductActivity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.ixrozo.pay.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ExitOfferTest {

    @Test
    fun leavingOffersTheExitProductOnceAndPaysAfterTheNotice() {
        val app = initPay(vipUser(0L).apply { isVip = false })
        val activity = Robolectric.buildActivity(MultProductActivity::class.java).setup().get()
        idle()
        // The first back press is caught: the activity stays open and the offer appears as a child
        // dialog of the page fragment.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val page = activity.supportFragmentManager.fragments[0]
        val offer = page.childFragmentManager.findFragmentByTag("retain") as VipExitDetainmentDialog
        assertFalse(activity.isFinishing)
        // the exit offer's own product: the yearly plan at its discount (the page's is 98元)
        assertEquals("连续包年", offer.requireView().findViewById<TextView>(R.id.tv_product_name)!!.text.toString())
        assertEquals("68元", offer.requireView().findViewById<TextView>(R.id.tv_product_price)!!.text.toString())

        // without the tick the member notice comes first; agreeing there ticks the box and pays
        offer.viewBinding.confirmButton.performClick()
        val notice = ShadowDialog.getLatestDialog()
        val text = notice.findViewById<TextView>(R.id.tvMemberNoticeInfo)!!.text.toString()
        assertTrue(text, text.contains(app.getString(R.string.string_protocol_renewal)))
        notice.findViewById<View>(R.id.tvGoPay)!!.performClick()
        idle()
        // Agreeing in the notice must tick the offer's own checkbox as well as start the payment,
        // which then fails with the pay-error toast.
        assertTrue(offer.viewBinding.checkBox.isChecked)
        assertEquals(app.getString(R.string.str_vip_pay_error), ShadowToast.getTextOfLatestToast())

        // After the offer is closed, a second back press finishes the activity, so the offer is
        // raised only once.
        offer.viewBinding.ivClose.performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aVipAfterPayingClosesTheOfferAndShowsSuccess() {
        val app = initPay()
        ReportManager.context = app
        val activity = Robolectric.buildActivity(MultProductActivity::class.java).setup().get()
        idle()
        val page = activity.supportFragmentManager.fragments[0] as MultProductFragment
        // The offer is raised by a direct call, with no back press.
        page.tryShowExitDialog()
        idle()
        val offer = page.mExitDialog!!
        assertTrue(offer.isShowing())
        // what the pay SDK's success leads to once the account is VIP
        PayResultLambda(1, offer.exitProduct, page, offer.exitProduct.sku)(UserInfo("u1", "Tester", null, true, -1L))
        idle()
        assertFalse(offer.isShowing())
        assertEquals(app.getString(R.string.str_vip_pay_suc), ShadowToast.getTextOfLatestToast())
        assertTrue(page.childFragmentManager.findFragmentByTag("pay_success") != null)
    }
}
