/*
 * Checks the VIP info page after the gate is prepared: a plain user sees not-VIP and gets the same
 * text as a toast from renewal management, and a VIP sees the expiry date.
 */
package pay

import android.widget.TextView
import app.pay.VipGate
import com.ixrozo.pay.R
import com.ixrozo.pay.ui.PayVipUserInfoActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class VipInfoTest {

    @Test
    fun plainUserIsNotVip() {
        val app = initPay()
        // prepare() loads the gate's state before the activity reads it.
        runBlocking { VipGate.prepare() }
        val activity = Robolectric.buildActivity(PayVipUserInfoActivity::class.java).setup().get()
        idle()
        assertEquals(app.getString(R.string.pay_str_not_vip), activity.findViewById<TextView>(R.id.vipInfoExpireDate)!!.text.toString())
        activity.findViewById<TextView>(R.id.vipInfoTvRenewalManager)!!.performClick()
        assertEquals(app.getString(R.string.pay_str_not_vip), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun vipUserSeesExpiry() {
        // Thirty days ahead. The date is formatted in the default time zone to match the page.
        val expire = System.currentTimeMillis() + 30 * 86_400_000L
        val app = initPay(vipUser(expire))
        runBlocking { VipGate.prepare() }
        val activity = Robolectric.buildActivity(PayVipUserInfoActivity::class.java).setup().get()
        idle()
        val date = SimpleDateFormat("yyyy-MM-dd").format(Date(expire))
        assertEquals(app.getString(R.string.v_f_t, date), activity.findViewById<TextView>(R.id.vipInfoExpireDate)!!.text.toString())
    }
}
