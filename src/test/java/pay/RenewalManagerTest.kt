/*
 * Checks renewal management. A VIP with a monthly subscription sees renewal as on, can cancel it
 * after confirming, and then sees it as cancelled. A user with no state sees the no-VIP text and
 * the empty view.
 */
package pay

import android.view.View
import android.widget.TextView
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.ixrozo.pay.R
import com.ixrozo.pay.sub.SubRenewalManagerActivity
import com.tools.pay.PaySdk
import com.tools.pay.entity.SubscribeInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RenewalManagerTest {

    @Test
    fun cancelRenewalShowsCancelled() {
        val app = initPay()
        // A VIP with a monthly subscription, so the VIP badge shows and renewal reads as on.
        PaySdk.setTestState(vipUser(System.currentTimeMillis() + 86_400_000L), SubscribeInfo(1, "连续包月", 1800, 1_900_000_000_000L))
        val activity = Robolectric.buildActivity(SubRenewalManagerActivity::class.java).setup().get()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.renewal_vip_badge)!!.visibility)
        val state = activity.findViewById<TextView>(R.id.sub_canceled)!!
        assertEquals(app.getString(R.string.sub_str_renewal_on), state.text.toString())

        activity.findViewById<View>(R.id.sub_cancel)!!.performClick()
        // Cancelling needs a confirmation in a dialog. Afterwards the label reads cancelled and
        // the cancel button is hidden.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)!!.performClick()
        idle()
        assertEquals(app.getString(R.string.sub_str_renewal_cancelled), state.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sub_cancel)!!.visibility)
    }

    @Test
    fun plainUserHasNoRenewal() {
        val app = initPay()
        // With no user set, the renewal page shows the no-VIP text and its empty view.
        val activity = Robolectric.buildActivity(RenewalManagerActivity::class.java).setup().get()
        idle()
        assertEquals(app.getString(R.string.str_no_vip), activity.findViewById<TextView>(R.id.renewal_expire_date)!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sub_manager_empty)!!.visibility)
    }
}
