/*
 * Click handler for VipExitDetainmentDialog. Type 1 calls clickproRenewal and any other type calls
 * clickProService. The index is only passed on to BaseClickListener.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog

class VipExitDetainmentClickListener(
    private val vipExitDetainmentDialog: VipExitDetainmentDialog,
    index :Int,
    private val type :Int
    ) : BaseClickListener(index) {
    override fun onClick(view: View) {
        when(type){
            0 ->vipExitDetainmentDialog.clickProService()
            1 ->vipExitDetainmentDialog.clickproRenewal()
            else ->vipExitDetainmentDialog.clickProService()
        }
    }
}
