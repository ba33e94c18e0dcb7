/*
 * Dispatches scan-result screen actions by a kind code, acting both as a result callback and as a
 * click handler. Kinds 0, 3 and 8, and any code above 7, take a Boolean and launch save coroutines
 * on the activity's lifecycle scope. Kinds 1, 2, 4, 5, 6 and 7 take a View. Clicks of kinds 1 and
 * 4 go through a storage-permission request on API 28 and below, or through VipGate with a new
 * instance of kind 0 or 3, which later runs the save work.
 */
package app.scanresult.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.ixrozo.scanner.R
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultView
import com.bumptech.glide.c_2
import app.coroutine.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.dialog2.ConfirmDialog
import app.dialog2.InputDialog
import app.pay.VipGate
import util.AppUtils

class ScanResultClickAction(
    private val view: ScanResultView,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            // The casts throw ClassCastException when the argument type does not match the kind,
            // and a null argument also throws because both casts target non-null types.
            0, 3, 8 -> handleResult(p1 as Boolean)
            1, 2, 4, 5, 6, 7 -> onClick(p1 as View)
            else -> handleResult(p1 as Boolean)
        }
    }

    /**
     * The Boolean is never read; only the kind selects the work.
     */
    private fun handleResult(z: Boolean) {
        when (kind) {
            0, 8 -> {
                val activity = view.activity
                val lifecycleScope = view.activity.lifecycleScope
                val dispatcher = Dispatchers.Default
                // Kinds 0 and 8 run SaveScanResultLambda on Dispatchers.IO within the activity's
                // lifecycle scope.
                CoroutineLauncher.Companion.launch(lifecycleScope, Dispatchers.IO) { SaveScanResultLambda(view, activity).invoke(this) }
            }
            3 -> {
                val lifecycleScope = view.activity.lifecycleScope
                // Kind 3 and every other Boolean kind, such as 9 from ToggleCopyAction, launch
                // SaveScanResultJob without naming a dispatcher.
                CoroutineLauncher.Companion.launch(lifecycleScope) { SaveScanResultJob(view).run() }
                return
            }
            else -> {
                val lifecycleScope = view.activity.lifecycleScope
                CoroutineLauncher.Companion.launch(lifecycleScope) { SaveScanResultJob(view).run() }
                return
            }
        }
    }

    private fun onClick(clickedView: View) {
        when (kind) {
            1 -> {
                // API 28 is Android 9; at or below it storage permissions are requested first,
                // while newer versions go straight to VipGate.
                if (Build.VERSION.SDK_INT <= 28) {
                    ScanResultView.requestStoragePermissions(view, isShare = true)
                } else {
                    VipGate.checkFreeUse(view.activity, "", ScanResultClickAction(view, 0))
                }
            }
            2 -> {
                val context = view.activity
                // The literal "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                val clip = ClipData.newPlainText("label", view.mViewBinding.contentInput.text)
                clipboard.setPrimaryClip(clip)
                AppUtils.showToastResId(R.string.string_copy_success)
            }
            4 -> {
                if (Build.VERSION.SDK_INT <= 28) {
                    ScanResultView.requestStoragePermissions(view, isShare = false)
                } else {
                    VipGate.checkFreeUse(view.activity, "", ScanResultClickAction(view, 3))
                }
            }
            5 -> {
                // Kind 5 flips saveEnabled and derives the rest from it: when true, the label
                // shows the full-screen text, the up icon appears and the card sits below fl_copy;
                // when false, it shows the show-image text and the down icon and hangs below
                // rl_head.
                val z = !view.saveEnabled
                view.saveEnabled = z
                val s = c_2.getString(R.string.string_show_image)
                val s1 = c_2.getString(R.string.string_text_full_screen)
                view.mViewBinding.toggleLabel.text = if (z) s1 else s
                view.mViewBinding.toggleBackground.setBackgroundResource(if (z) R.drawable.ic_text_show_up else R.drawable.ic_text_show_down)
                val h = view.saveEnabled
                val layoutParams = view.mViewBinding.cardLayout.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topToBottom = if (h) R.id.fl_copy else R.id.rl_head
                // Reassigning layoutParams makes the view pick up the changed constraint.
                view.mViewBinding.cardLayout.layoutParams = layoutParams
            }
            // Requires deferredValue to hold an InputDialog, which is prefilled with the current
            // title before it is shown.
            6 -> {
                (view.deferredValue as InputDialog).initialText = view.currentTitle
                (view.deferredValue as InputDialog).show()
            }
            else -> {
                // Kind 7 and any other View kind: from the document list the activity closes at
                // once, otherwise exitDialog is shown instead.
                if (view.fromDocumentList) {
                    view.activity.finish()
                } else {
                    view.exitDialog.show()
                }
            }
        }
    }
}
