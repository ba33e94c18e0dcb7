/*
 * Runs a VipGate free-use check, passing a click action of kind 8, which runs
 * SaveScanResultLambda, when enabled is true, and kind 9, which runs SaveScanResultJob, otherwise.
 */
package app.scanresult.actions

import com.ixrozo.scanner.ixrozo.scanresult.ScanResultView
import app.pay.VipGate

class ToggleCopyAction(
    private val view: ScanResultView,
    private val enabled: Boolean
) : Function0<Unit> {

    override fun invoke() {
        if (enabled) {
            VipGate.checkFreeUse(view.activity, "", ScanResultClickAction(view, 8))
        } else {
            VipGate.checkFreeUse(view.activity, "", ScanResultClickAction(view, 9))
        }
    }
}
