/*
 * Reacts to the result of a permission request tied to a PermissionDialog, with mode choosing the
 * flow. Mode 0 continues through the fragment's permissionLauncher and explains a denial with the
 * storage rationale; any other mode starts the camera and, on denial, shows the default rationale.
 */
package app.camera.ui

import app.login.PermissionCallback as PermissionResultListener
import app.subscribe.ui.MultiActionLambda
import app.subscribe.ui.MultiSourceLambda
import app.dialog2.PermissionDialog
import app.mutiscanner.R
import app.permission.RationaleDialog
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView
import java.util.ArrayList

class PermissionCallback(
    @JvmField val dialog: PermissionDialog, @JvmField val fragment: CameraPreviewFragmentView, @JvmField val mode: Int
) : PermissionResultListener {
    override fun onGranted(grantedPermissions: ArrayList<String>, allGranted: Boolean) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                // The launcher gets an empty input, and nothing happens when it is null.
                fragment.permissionLauncher?.launch("")
            }

            else -> {
                dialog.dismiss()
                fragment.startCamera()
            }
        }
    }

    override fun onDenied(deniedPermissions: List<String>) {
        when (mode) {
            0 -> {
                // The rationale needs a Context, so no dialog is shown while the fragment is
                // detached.
                fragment.fragment.context?.let { ctx ->
                    RationaleDialog.showRationaleDialog(
                        ctx,
                        R.string.string_permission_storage_tag,
                        R.string.string_permission_storage_dec,
                        MultiSourceLambda(13, dialog),
                        MultiActionLambda(6, dialog, ctx)
                    )
                }
            }

            else -> {
                // The second callback dismisses the dialog, opens app settings and finishes the
                // activity.
                fragment.fragment.context?.let { context ->
                    RationaleDialog.showDefaultRationaleDialog(
                        context,
                        MultiActionLambda(5, dialog, fragment),
                        DismissAndFinishLambda(dialog, context, fragment)
                    )
                }
            }
        }
    }
}
