// Stand-in for the in-house pay SDK's auto-renewal page callbacks (com.tools.pay, not served).
package com.tools.pay

import android.content.DialogInterface
import android.view.View
import com.tools.pay.ui.SubInfoActivity

object SubInfoCallbacks {
    /** The back control. */
    @JvmStatic
    fun onViewClick(activity: SubInfoActivity, view: View) {
        activity.finish()
    }

    /** After the cancel-renewal dialog: the page again, with the new state. */
    @JvmStatic
    fun onDialogDismiss(activity: SubInfoActivity, dialog: DialogInterface) {
        activity.recreate()
    }

    /** After the nothing-to-manage notice: leave the page. */
    @JvmStatic
    fun onSecondDialogDismiss(activity: SubInfoActivity, dialog: DialogInterface) {
        activity.finish()
    }
}
