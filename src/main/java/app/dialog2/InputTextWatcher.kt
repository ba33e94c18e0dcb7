/*
 * Trims in afterTextChanged, so the limit holds for pasted text as well as for typing.
 */
package app.dialog2

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the rename input within the dialog's maxLength and shows "length/maxLength".
 */
internal class InputTextWatcher(private val dialog: InputDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // A maxLength of 0 or less turns trimming off. Example: maxLength 10 and a 14-character
        // paste deletes 10..14, leaving the counter at "10/10".
        if (dialog.maxLength > 0 && s.length > dialog.maxLength) {
            s.delete(dialog.maxLength, s.length)
        }
        dialog.viewBinding.counterView.text = "${s.length}/${dialog.maxLength}"
    }
}
