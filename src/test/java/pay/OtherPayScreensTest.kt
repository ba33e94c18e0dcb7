package pay

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.base.subscribe.module.notice.MemberNoticeActivity
import com.ixrozo.pay.R
import com.ixrozo.pay.ui.LoginActivity
import com.ixrozo.pay.ui.SubManagerActivity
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
        var activity = Robolectric.buildActivity(SubManagerActivity::class.java).setup().get()
        idle()
        assertEquals(app.getString(R.string.pay_sdk_sub_none), activity.findViewById<TextView>(R.id.sub_canceled)!!.text.toString())

        PaySdk.setTestState(vipUser(System.currentTimeMillis() + 86_400_000L), SubscribeInfo(1, "连续包年", 9800, 1_900_000_000_000L))
        activity = Robolectric.buildActivity(SubManagerActivity::class.java, Intent().putExtra("extra_channel", 0)).setup().get()
        idle()
        assertEquals("98 / 年", activity.findViewById<TextView>(R.id.next_pay_price)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sub_canceled)!!.visibility)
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
    fun confirmDialogRunsItsButtons() {
        initPay()
        val activity = Robolectric.buildActivity(MemberNoticeActivity::class.java).setup().get()
        var confirmed = false
        val dialog = PayDialog(activity, 0).apply { dismissListener = { confirmed = true; false } }
        dialog.show()
        dialog.binding.btn2.performClick()
        assertTrue(confirmed)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun memberNoticeCloses() {
        initPay()
        val activity = Robolectric.buildActivity(MemberNoticeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.back)!!.performClick()
        assertTrue(activity.isFinishing)
    }
}
