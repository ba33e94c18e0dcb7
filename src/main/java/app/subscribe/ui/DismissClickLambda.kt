/*
 * Handles a view click by dismissing the dialog, then calling clickClose with its source on
 * subCallback when one is set.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import kotlin.jvm.internal.Lambda

class DismissClickLambda(val dlg: VipExitDetainmentDialog) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(v: View) {
        dlg.dismiss()
        val subCallback = dlg.subCallback
        if (null != subCallback) {
            subCallback.clickClose(dlg.source)
        }
    }
}
