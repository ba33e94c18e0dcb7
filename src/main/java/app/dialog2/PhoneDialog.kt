/*
 * Dialog that shows a phone number and online hours from string resources, lets the user open the
 * dialer with that number, and closes on a button tap.
 */
package app.dialog2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import app.dialog2.PhoneDialogBinding
import com.ixrozo.scanner.R

class PhoneDialog(private val ctx: Context) : Dialog(ctx, R.style.NoTitleDialog) {
    var binding: PhoneDialogBinding? = null
    private val phone = ctx.getString(R.string.phone_number)
    private val onlineTime = ctx.getString(R.string.phone_online_time)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = layoutInflater.inflate(R.layout.classify_result, null)
        binding = PhoneDialogBinding.bind(inflate)
        setContentView(inflate)
        binding?.phoneNumber?.text = phone
        binding?.phoneOnlineStartTime?.text = onlineTime
        binding?.phoneNumber?.setOnLongClickListener(PhoneLongClickListener(this@PhoneDialog))
        // ACTION_DIAL only opens the dialer with the number filled in. Any failure to start it,
        // such as no app able to handle it, is caught and ignored.
        binding?.phoneDoNext?.clickWithTrigger {
            try {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:${phone}")
                ctx.startActivity(intent)
            } catch (e: Exception) {

            }
        }
        binding?.phoneOnlineClose?.clickWithTrigger {
            dismiss()
        }
    }

    override fun show() {
        // Does nothing if the Activity is finishing or destroyed, and a BadTokenException from
        // showing is swallowed.
        if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return
        try {
            super.show()
        } catch (_: WindowManager.BadTokenException) {
        }
    }
}
