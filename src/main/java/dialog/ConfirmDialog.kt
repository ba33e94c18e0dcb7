/*
 * Inflates its layout at construction and sets it as content in init, so the views in binding are
 * usable right after the constructor. init labels cancel and wires it to dismiss. Each setter
 * replaces that button's click listener with one that runs the caller's listener first and then
 * dismisses. Confirm does nothing until setConfirmListener is called.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ixrozo.scanner.R

/**
 * A title, a text and confirm/cancel; a button runs its listener, if set, and closes the dialog.
 * [type] 0 is the only kind used.
 */
class ConfirmDialog(activity: Activity, val type: Int) : Dialog(activity, R.style.hint_dialog) {

    class Binding(val root: View) {
        /**
         * The !! makes a layout without these ids fail while the dialog is constructed.
         */
        val titleText: TextView = root.findViewById<TextView>(R.id.cac_privacy_title)!!
        val contentText: TextView = root.findViewById<TextView>(R.id.cac_privacy_message)!!
        val cancelText: TextView = root.findViewById<TextView>(R.id.cac_privacy_cancel)!!
        val confirmText: TextView = root.findViewById<TextView>(R.id.cac_privacy_confirm)!!
    }

    val binding = Binding(LayoutInflater.from(activity).inflate(R.layout.ai_dialog_ua_privacy, null, false))

    init {
        setContentView(binding.root)
        binding.cancelText.setText(android.R.string.cancel)
        binding.cancelText.setOnClickListener { dismiss() }
    }

    fun setCancelListener(listener: (View) -> Unit) = binding.cancelText.setOnClickListener {
        listener(it)
        dismiss()
    }

    fun setConfirmListener(listener: (View) -> Unit) = binding.confirmText.setOnClickListener {
        listener(it)
        dismiss()
    }
}
