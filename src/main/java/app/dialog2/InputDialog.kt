/*
 * Shows a themed input dialog with a title, a text field with a length counter and two buttons.
 * Callers set the texts, maxLength and callbacks before show(), because onStart copies them into
 * the layout and wires the buttons to InputDialogListener with kinds 0, 1 and 2.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.binding2.InputDialogBinding

class InputDialog(context: Context, theme: Int) : Dialog(context, theme) {

    /**
     * This is only assigned in onCreate, and InputDialogListener reads it, so it can be used only
     * after the dialog has been created.
     */
    lateinit var viewBinding: InputDialogBinding

    var onConfirm:((String)->Unit)? = null
    var onCancel:(()->Unit)? = null

    //标题
    var title:String ?=null
    //内容
    var initialText:String  ?=null
    //取消按钮文案
    var cancelText:String ?=null
    //确认按钮文案
    var confirmText:String ?=null
    var maxLength:Int = 0

    private var textWatcher: InputTextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = InputDialogBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
    }

    override fun onStart() {
        super.onStart()
        viewBinding.titleView.text = title
        viewBinding.inputField.setText(initialText)
        // The counter starts as the current length over maxLength: initial text "ab" with
        // maxLength 20 shows "2/20".
        viewBinding.counterView.text = "${viewBinding.inputField.text?.length ?: 0}/$maxLength"
        val watcher = InputTextWatcher(this)
        textWatcher = watcher
        viewBinding.inputField.addTextChangedListener(watcher)
        viewBinding.cancelButton.text = cancelText
        viewBinding.confirmButton.text = confirmText
        viewBinding.cancelButton.setOnClickListener(InputDialogListener(this, 0))
        viewBinding.confirmButton.setOnClickListener(InputDialogListener(this, 1))
        viewBinding.closeIcon.setOnClickListener(InputDialogListener(this, 2))
    }

    override fun onStop() {
        super.onStop()
        // Removing the watcher added in onStart keeps repeated show and dismiss cycles from
        // stacking watchers on the same field.
        textWatcher?.let { viewBinding.inputField.removeTextChangedListener(it) }
        textWatcher = null
    }

    override fun show() {
        // Any Exception thrown by super.show() is caught and dropped, so a failed show gives no
        // visible error.
        try {
            super.show()
        }catch (e:Exception){

        }
    }

}
