/*
 * Dismisses the permission dialog, opens the app settings screen through AppUtils, then finishes
 * the preview fragment's activity, which is skipped when none is attached.
 */
package app.camera.ui

import android.content.Context
import app.dialog2.PermissionDialog
import util.AppUtils
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView

class DismissAndFinishLambda(
    @JvmField val dialog: PermissionDialog, @JvmField val context: Context, @JvmField val fragment: CameraPreviewFragmentView
) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        AppUtils.openAppSettings(context)
        fragment.fragment.activity?.finish()
    }
}
