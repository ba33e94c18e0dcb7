/*
 * Shows the consent dialog from pl_dialog_verify_login_layout, puts both agreement names in 《》
 * brackets into its message, and hands both buttons to DialogClickListener, agree with kind 1 and
 * cancel with kind 0.
 */
package app.device2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R

/** Asks to accept the agreements before a login; agreeing runs callback. */
class PhoneLoginDialogFragment(context: Context, @JvmField val callback: (() -> Unit)?) : Dialog(context, R.style.PnDialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.pl_dialog_verify_login_layout, null, false) as FrameLayout
        // The four views are found by hand and asserted non-null, so a layout without any one of
        // these ids throws here.
        val binding = PlVerifyLoginBinding(root, root.findViewById<AppCompatTextView>(R.id.agree)!!, root.findViewById<AppCompatTextView>(R.id.cancel)!!,
            root.findViewById<AppCompatTextView>(R.id.tvInfo)!!, root.findViewById<AppCompatTextView>(R.id.tvTitle)!!)
        setContentView(binding.root)
        // The privacy policy is the first format argument and the user agreement the second; this
        // order must match the placeholders in str_pl_code_verify_user_info.
        binding.tvInfo.text = context.getString(R.string.str_pl_code_verify_user_info,
            "《${context.getString(R.string.str_pl_privacy_policy)}》", "《${context.getString(R.string.str_pl_str_protocol)}》")
        binding.agree.setOnClickListener(DialogClickListener(this, 1))
        binding.cancel.setOnClickListener(DialogClickListener(this, 0))
    }
}
