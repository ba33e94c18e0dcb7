/*
 * Turns on a test paid mode from the about screen. It grants VIP days through PaySdk, refetches
 * the user, then shows a toast.
 */
package app.ui

import android.widget.Toast
import app.pay.VipGate
import com.ixrozo.scanner.identify.main.AboutActivity
import com.tools.pay.PaySdk

class ToggleTestVipAction(
    private val activity: AboutActivity
) {
    suspend fun toggle() {
        PaySdk.addVipDay("13579", "02468")
        VipGate.instance.fetchUser()
        Toast.makeText(activity, "已开启测试用户模式", Toast.LENGTH_SHORT).show()
    }
}
