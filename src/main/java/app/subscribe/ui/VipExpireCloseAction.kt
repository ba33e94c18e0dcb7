/*
 * On click, first dismisses the VIP expiry dialog, then tells its subCallback about the close if
 * one is set.
 */
package app.subscribe.ui

import android.view.View

import com.base.subscribe.module.product.dialog.VipExpireDialog

class VipExpireCloseAction(
    private val dialog: VipExpireDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        this.dialog.dismiss()
        this.dialog.subCallback?.clickClose()
    }
}
