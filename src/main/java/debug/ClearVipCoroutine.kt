/*
 * Clears VIP state through PaySdk, re-fetches the user, and toasts only when that user is non-null
 * and not VIP.
 */
package debug

import com.tools.pay.PaySdk
import app.pay.VipGate
import util.AppUtils

suspend fun clearVipCoroutine() {
    PaySdk.clearVip()
    if (VipGate.fetchUser()?.isVip == false) {
        AppUtils.showToast("Vip状态已清除")
    }
}
