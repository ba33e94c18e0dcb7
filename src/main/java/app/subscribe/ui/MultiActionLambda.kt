/*
 * Runs one of several unrelated UI actions as a zero-argument function, picked by type, with
 * receiver and payload cast to the types that branch expects. Type 1 pays for a dialog's exit
 * product, and types 2 to 6 go through invokeAction for document, share, rename and permission
 * dialogs. Any type outside 1 to 6 re-enables a retry text view. A wrong receiver or payload type
 * fails with ClassCastException.
 */
package app.subscribe.ui

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.viewModelScope
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.ixrozo.document.IxrozoDocumentFragmentView
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultView
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView
import com.callaren.phonelogin.R
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import app.dialog2.ConfirmDialog
import app.dialog2.DocumentShareBean
import app.dialog2.ShareDialog
import app.dialog2.PermissionDialog
import app.dialog2.InputDialog
import app.document.ListCallback
import app.document.DocumentViewModel
import app.document.DeleteSelectedDocsLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logger
import util.AppUtils
import kotlin.jvm.internal.Lambda

// type selects the action; receiver and payload depend on it.
class MultiActionLambda(
    private val type: Int,
    private val receiver: Any,
    private val payload: Any
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * The result is always Unit, whichever branch runs.
     */
    override fun invoke(): Any? {
        when (type) {
            1 -> {
                val dialog = receiver as VipExitDetainmentDialog
                val product = payload as ProductEntity
                // The checkbox is ticked before clickPay runs, so payment proceeds with it
                // checked.
                dialog.viewBinding.checkBox.setChecked(true)
                dialog.clickPay(dialog.exitProduct, dialog.getPayChannel(product))
            }
            2, 3, 4, 5, 6 -> invokeAction()
            else -> {
                val child = receiver as AppCompatTextView
                child.setEnabled(true)
                val frag = payload as PlVerifyInputFrag
                // Uses the fragment's retryEndText when it is non-null, otherwise the default
                // phone-code string.
                child.setText(frag.getString(frag.retryEndText ?: R.string.str_pl_et_phone_code_text))
            }
        }
        return Unit
    }

    fun invokeAction() {
        when (type) {
            2 -> {
                val dialog = receiver as ConfirmDialog
                val fragmentView = payload as IxrozoDocumentFragmentView
                // The confirm dialog closes and a loading dialog appears before deletion starts.
                dialog.dismiss()
                fragmentView.showLoadingDialog()
                val viewModel = fragmentView.viewModel as DocumentViewModel?
                if (null != viewModel) {
                    // Deletion runs on the IO dispatcher inside viewModelScope, so it is cancelled
                    // if the ViewModel is cleared. ListCallback with code 3 receives the outcome.
                    // With no ViewModel, the loading dialog stays up and nothing is deleted.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { DeleteSelectedDocsLambda(viewModel, ListCallback(fragmentView, 3)).execute() }
                }
            }
            3 -> {
                Logger.log("IxrozoDocument_FV", "\u5e95\u90e8\u5206\u4eab\u70b9\u51fb\uff0c\u56de\u8c03\u5206\u4eab")
                val fragmentView = receiver as IxrozoDocumentFragmentView
                val pathList = payload as List<DocumentFileBean>
                // An empty selection shows no share dialog.
                if (pathList.isNotEmpty()) {
                    // If the fragment is detached, invokeAction returns without sharing.
                    val activity = fragmentView.getFragment().getActivity() ?: return
                    val size = pathList.size
                    val firstFile = pathList[0].entity.imgPath
                    // The dialog is given the file count and the first file's image path. Its
                    // follow-up action is a MixedActionLambda with code 4 over the same list.
                    ShareDialog(activity, DocumentShareBean(size, firstFile), MixedActionLambda(4, fragmentView, pathList)).show()
                }
            }
            4 -> {
                val dialog = receiver as InputDialog
                val fragmentView = payload as ScanResultView
                // Blank or whitespace-only input leaves the current title unchanged.
                if (!dialog.viewBinding.inputField.text.toString().isBlank()) {
                    fragmentView.setCurrentTitle(dialog.viewBinding.inputField.text.toString())
                }
            }
            5 -> {
                val dialog = receiver as PermissionDialog
                val fragmentView = payload as CameraPreviewFragmentView
                dialog.dismiss()
                // The activity is finished only while the fragment is still attached.
                val activity = fragmentView.getFragment().getActivity()
                if (activity != null) {
                    activity.finish()
                }
            }
            else -> {
                // Only type 6 reaches this branch, because invokeAction is called just for types 2
                // to 6.
                val dialog = receiver as PermissionDialog
                val activity = payload as Context
                dialog.dismiss()
                AppUtils.openAppSettings(activity)
            }
        }
    }
}
