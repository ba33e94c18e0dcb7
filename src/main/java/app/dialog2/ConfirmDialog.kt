/*
 * Shows a confirm/cancel dialog whose texts and callbacks are plain fields the caller sets before
 * showing it. onCreate inflates the layout once, and onStart copies the fields into the views and
 * attaches an ActionClickListener to each button.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.ConfirmDialogBinding

class ConfirmDialog(context: Context) : Dialog(context, 2131951627) {

    var onConfirm: (() -> Any?)? = null
    var onCancel: (() -> Any?)? = null

    lateinit var viewBinding: ConfirmDialogBinding

    var title: String = ""
    var message: String = ""
    var confirmText: String = ""
    var cancelText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ConfirmDialogBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)
    }

    /**
     * Runs on every show, so fields changed between shows take effect. viewBinding is ready here
     * because onCreate runs before the first onStart.
     */
    override fun onStart() {
        super.onStart()

        viewBinding.dialogTitle.text = title
        viewBinding.dialogMessage.visibility = View.VISIBLE
        viewBinding.dialogMessage.text = message
        viewBinding.dialogConfirmButton.text = confirmText
        viewBinding.dialogCancelButton.text = cancelText

        viewBinding.dialogConfirmButton.setOnClickListener(ActionClickListener(this, 0))
        viewBinding.dialogCancelButton.setOnClickListener(ActionClickListener(this, 1))
    }
}
