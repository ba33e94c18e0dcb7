/*
 * Handles protocol and notice clicks, with the action chosen by type. Type 0 and type 1 call the
 * renew-protocol and service-protocol handlers of a SingleProductFragment. Any other type starts
 * MemberNoticeActivity from the ctx of a VipBindWarnDialog.
 */
package app.subscribe.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import com.base.subscribe.dialog.VipBindWarnDialog
import com.base.subscribe.module.notice.MemberNoticeActivity
import com.base.subscribe.module.product.SingleProductFragment

class SubscribeClickListener : BaseClickListener {
    val type: Int
    val target: View.OnCreateContextMenuListener

    constructor(dialog: VipBindWarnDialog) : super(){
        // The dialog constructor always uses type 2 and the BaseClickListener default.
        type = 2
        this.target = dialog
    }
    /**
     * The fragment constructor passes a grey colour to BaseClickListener.
     */
    constructor(dialog: SingleProductFragment, type: Int) : super(Color.parseColor("#666666")) {
        this.type = type
        this.target = dialog
    }

    override fun onClick(view: View) {
        // type must match the class of target. A fragment with a type other than 0 or 1 reaches
        // the dialog cast and throws ClassCastException.
        when (type) {
            0 -> (target as SingleProductFragment).clickRenewProtocol()
            1  -> (target as SingleProductFragment).clickServiceProtocol()
            else -> {
                (target as VipBindWarnDialog).ctx.let {
                    ContextCompat.startActivity(it, Intent(it, MemberNoticeActivity::class.java), null)
                }
            }
        }

    }
}
