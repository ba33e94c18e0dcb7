package app.dialog2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView

/** Long press on the service number copies it. */
class PhoneLongClickListener(private val dialog: PhoneDialog) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val clipboard = dialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("phone", (v as TextView).text))
        return true
    }
}

/** A click handler that ignores taps coming quicker than half a second after the last one. */
fun View.clickWithTrigger(block: (View) -> Unit) = com.bumptech.glide.d_2.setDebouncedClickListener(this, block)
