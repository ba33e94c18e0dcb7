/*
 * Shows a new PhoneDialog on the given activity, and exposes one shared instance as a static field
 * for Java callers.
 */
package app.init

import android.app.Activity
import app.dialog2.PhoneDialog

class ShowDialogLambda : Function1<Activity, Unit> {
    override fun invoke(act: Activity) {
        PhoneDialog(act).show()
    }

    companion object {
        @JvmField
        val instance = ShowDialogLambda()
    }
}
