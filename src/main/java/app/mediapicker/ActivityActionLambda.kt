/*
 * Packages one of several picker-screen actions as a no-argument function, and the integer type
 * code picks which one, so one class can serve as a lazy factory or as a callback. Codes 0 to 2
 * build the popup, the loading dialog and the media adapter for the activity. Every other code
 * runs a side effect through runAction and returns Unit.
 */
package app.mediapicker

import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import app.permission.RationaleDialog
import app.subscribe.ui.ViewActionLambda
import util.AppUtils
import com.ixrozo.scanner.identify.picker.MediaPickerActivity

internal class ActivityActionLambda(
    private val activity: MediaPickerActivity,
    private val type: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (type) {
            0 -> ListPopupWindow(activity)
            1 -> LoadingDialog(activity)
            2 -> MediaAdapter(ViewActionLambda(4, activity))
            3 -> runAction(activity)
            4 -> runAction(activity)
            5 -> runAction(activity)
            else -> {
                runAction(activity)
            }
        }
    }
    /**
     * Codes 3 and 4 are the cancel and settings callbacks that code 5 hands to the rationale
     * dialog. Any code outside 3 to 5 hides the permission and loading views, starts media loading
     * and then shows the loading dialog.
     */
    private fun runAction(activity: MediaPickerActivity) {
        when (type) {
            3 -> activity.finish()
            4 -> AppUtils.openAppSettings(activity)
            5 -> RationaleDialog.showDefaultRationaleDialog(
                activity
                , ActivityActionLambda(activity, 3), ActivityActionLambda(activity, 4))
            else -> {
                activity.viewBinding.permissionView.visibility = View.GONE
                activity.viewBinding.loadingView.visibility = View.GONE
                activity.pickerController().loadMedia(activity)
                (activity.loadingDialog.value as LoadingDialog).show()
            }
        }
    }
}
