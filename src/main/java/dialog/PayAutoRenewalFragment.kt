package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.ixrozo.pay.R

/** Explains auto-renewal (the help icon of the purchase page's protocol text). */
class PayAutoRenewalFragment(context: Context) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_pay_auto_renewal_notice)
        requireViewById<View>(R.id.confirm).setOnClickListener { dismiss() }
    }
}
