/*
 * Click action, shared through instance, that calls VipGate.checkVipThen with the clicked view's
 * context.
 */
package app.home2

import android.view.View
import app.pay.VipGate

class ViewClickAction : (View) -> Unit {
    override fun invoke(p1: View) {
        VipGate.checkVipThen(p1.context, null)
    }

    companion object {
        @JvmField
        val instance = ViewClickAction()
    }
}
