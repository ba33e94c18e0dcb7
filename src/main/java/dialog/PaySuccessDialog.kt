package dialog

import com.base.subscribe.base.SubBasePaySuccessDialog
import com.ixrozo.pay.R

/**
 * Fills the base success dialog with this app's layout and close button id.
 */
class PaySuccessDialog : SubBasePaySuccessDialog() {
    override fun layoutId() = R.layout.dialog_pay_success

    override fun closeViewId() = R.id.pay_success_close
}
