/*
 * Click action for VipExpireDialog. Type 0 pays for the dialog's exitProduct through its
 * payChannel. Any other type calls adCallback's onAdButtonClick, and does nothing when adCallback
 * is null.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.module.product.dialog.VipExpireDialog

class VipExpireClickAction : Function1<View, Unit> {

    val dialog: VipExpireDialog
    val type:Int

    constructor(dialog: VipExpireDialog, type: Int) {
        this.type = type
        this.dialog = dialog
    }

    override fun invoke(it: View) {
        when(type){
            0 -> {
                dialog.clickPay(dialog.exitProduct, dialog.payChannel)
            }
            else -> {
                dialog.adCallback?.onAdButtonClick()
            }
        }
    }
}
