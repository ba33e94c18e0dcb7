/*
 * Shows a two-button rationale dialog through a PayDialog, routing its left and right clicks to
 * the given lambdas; the default variant supplies the standard title and first rationale message.
 */
package app.permission

import android.content.Context
import app.binding.FrameTextBinding
import app.dialog.PayDialog
import com.ixrozo.scanner.R

object RationaleDialog {

    fun showDefaultRationaleDialog(
        context: Context?,
        onLeftClick: () -> Any?,
        onRightClick: () -> Any?,
    ) {
        showRationaleDialog(
            context = context,
            title = R.string.permission_rationale_title,
            message = R.string.permission_rationale_first,
            onLeftClick = onLeftClick,
            onRightClick = onRightClick,
        )
    }

    fun showRationaleDialog(
        context: Context?,
        title: Int,
        message: Int,
        onLeftClick: () -> Any?,
        onRightClick: () -> Any?,
    ) {
        // A null context shows nothing and neither lambda ever runs.
        context?.let {
            PayDialog(it, 2).apply {
                binding = ItemSourceHolder(this, onLeftClick, onRightClick)
                // Texts are set after show(), and the nullable cast means a missing holder leaves
                // both texts unset instead of throwing.
                show()
                val t = context.getString(title)
                (holder as FrameTextBinding?)?.thirdText?.text = t

                val m = context.getString(message)
                (holder as FrameTextBinding?)?.secondText?.text = m
            }
        }
    }
}
