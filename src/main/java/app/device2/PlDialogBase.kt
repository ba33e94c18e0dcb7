/*
 * Builds the one-key page's agreement prompt. Its message turns the two bracketed agreement names
 * into ProtocolClickListener spans; agree runs onAgree and then dismisses, cancel only dismisses.
 */
package app.device2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.callaren.phonelogin.R
import kotlin.jvm.internal.Ref

/** The one-key page's agreement prompt: its text links both agreements; agreeing runs onAgree. */
class PlDialogBase(context: Context, private val onAgree: Function0<*>) : Dialog(context, R.style.LoginWarnDialogStyle) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.dialog_login_warn_layout, null, false) as FrameLayout
        val binding = DialogLoginWarnBinding(root, root.findViewById<AppCompatTextView>(R.id.agree)!!, root.findViewById<AppCompatTextView>(R.id.cancel)!!, root.findViewById<AppCompatTextView>(R.id.tvLoginDialogInfo)!!)
        setContentView(binding.root)
        val agreement = "《${context.getString(R.string.str_pl_str_protocol)}》"
        val privacy = "《${context.getString(R.string.str_pl_privacy_policy)}》"
        // Formatted with privacy first and agreement second, the same order
        // PhoneLoginDialogFragment uses.
        val text = context.getString(R.string.str_pl_code_verify_user_info, privacy, agreement)
        binding.tvLoginDialogInfo.text = SpannableString(text).apply {
            // indexOf finds the first occurrence; if a name is absent from the formatted text it
            // returns -1, and setSpan then throws IndexOutOfBoundsException.
            val p = text.indexOf(privacy)
            val a = text.indexOf(agreement)
            // The two spans differ only in the bracketed name carried in the Ref.ObjectRef and in
            // the last argument, 0 here and 1 for the agreement.
            setSpan(ProtocolClickListener(0, this@PlDialogBase, Ref.ObjectRef<String>().apply { element = privacy }, 0), p, p + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ProtocolClickListener(0, this@PlDialogBase, Ref.ObjectRef<String>().apply { element = agreement }, 1), a, a + agreement.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod the ClickableSpans are still drawn but never receive taps.
        binding.tvLoginDialogInfo.movementMethod = LinkMovementMethod.getInstance()
        binding.agree.setOnClickListener {
            // onAgree runs before dismiss, so it acts while the dialog is still showing.
            onAgree.invoke()
            dismiss()
        }
        binding.cancel.setOnClickListener { dismiss() }
    }
}
