/*
 * One Robolectric test of the debug screen. It starts the pay part with a VIP user, opens
 * DebugActivity by class name, clears the VIP with its button, then clicks the debug switch and
 * reads the stored k_i_d_v flag back.
 */
package settings

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.appcompat.widget.SwitchCompat
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.main.debug.DebugActivity
import com.tools.pay.PaySdk
import debug.DebugPreferences
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pay.initPay
import pay.vipUser
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DebugScreenTest {
    @Test
    fun clearsTheVipAndKeepsTheDebugSwitch() {
        // 86,400,000 ms is 24 hours, so the user's VIP lasts one day from now.
        val app = initPay(vipUser(System.currentTimeMillis() + 86_400_000L))
        assertTrue(PaySdk.isVip())
        // as `am start -n <package>/<DebugActivity>` would: nothing in the app opens it
        val intent = Intent().setClassName(app, DebugActivity::class.java.name)
        val debug = Robolectric.buildActivity(DebugActivity::class.java, intent).setup().get()
        // Moves the clock a second on, past the click debounce, before the button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        debug.findViewById<Button>(R.id.btClearVip)!!.performClick()
        // Runs what the click posted to the main looper before PaySdk is asked again.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(PaySdk.isVip())

        debug.findViewById<SwitchCompat>(R.id.vip_debug_switch)!!.performClick()
        assertTrue(DebugPreferences(RuntimeEnvironment.getApplication()).getBoolean("k_i_d_v", false))
    }
}
