package pay

import android.view.View
import android.widget.TextView
import app.report.ReportManager
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.MultProductActivity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.SubFeatureFragment
import com.base.subscribe.module.renewal.RenewalManagerActivity
import com.ixrozo.pay.R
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
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class FeaturePageTest {

    @Test
    fun vipUserGetsTheFeaturePageAndItsRenewalManager() {
        val app = initPay()
        ReportManager.context = app
        var activity = Robolectric.buildActivity(MultProductActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.fragments[0] is MultProductFragment)

        val expire = System.currentTimeMillis() + 30 * 86_400_000L
        PaySdk.setTestState(vipUser(expire))
        activity = Robolectric.buildActivity(MultProductActivity::class.java).setup().get()
        idle()
        assertTrue(activity.supportFragmentManager.fragments[0] is SubFeatureFragment)
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date(expire))
        assertEquals(app.getString(R.string.string_vip_expired, date), activity.findViewById<TextView>(R.id.tv_vip_state)!!.text.toString())
        assertEquals("Tester", activity.findViewById<TextView>(R.id.tv_nickname)!!.text.toString())
        activity.findViewById<View>(R.id.tv_vip_manager)!!.performClick()
        assertEquals(RenewalManagerActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun guestVipIsWarnedThenSignsInWithAlipayRefused() {
        val app = initPay(vipUser(System.currentTimeMillis() + 86_400_000L).apply { paymentThirdPlatformUserId = null })
        ReportManager.context = app
        val activity = Robolectric.buildActivity(MultProductActivity::class.java).setup().get()
        idle()
        assertEquals(app.getString(R.string.string_visitor), activity.findViewById<TextView>(R.id.tv_nickname)!!.text.toString())
        activity.findViewById<View>(R.id.user_info_area)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_login)!!.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ALiLoginActivity::class.java.name, intent.component!!.className)

        val login = Robolectric.buildActivity(ALiLoginActivity::class.java, intent).setup().get()
        login.findViewById<View>(R.id.btn_login)!!.performClick()
        assertEquals(app.getString(R.string.sub_str_login_agree_first), ShadowToast.getTextOfLatestToast())
        login.viewBinding.checkBox.isChecked = true
        login.login()
        idle()
        assertEquals(app.getString(R.string.pay_sdk_login_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(login.isFinishing)
    }
}
