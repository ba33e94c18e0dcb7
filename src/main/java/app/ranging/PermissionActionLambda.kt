/*
 * No-argument callback whose action depends on the private kind code fixed by the constructor
 * used. Kind 0 opens the system application details screen for this app's own package. Any other
 * kind shows the default rationale dialog, giving it a PictureRangingTask built with code 2 and a
 * new kind-0 callback. The dialog can therefore lead on to the settings screen.
 */
package app.ranging

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.permission.RationaleDialog
import com.ixrozo.scanner.identify.main.module.classify.PictureRangingFragment
import dagger.hilt.android.internal.managers.ViewComponentManager

class PermissionActionLambda private constructor(
    private val kind: Int,
    private val fragment: PictureRangingFragment,
    private val context: Context
) : Function0<Unit> {

    // Opens the app's details page in the system settings
    constructor(fragment: PictureRangingFragment, context: Context) : this(0, fragment, context)

    // Shows the permission rationale dialog
    constructor(context: ViewComponentManager.FragmentContextWrapper, fragment: PictureRangingFragment) : this(1, fragment, context)

    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                val intent = Intent()
                // NEW_TASK is required because context may not be an Activity, and starting an
                // activity from a non-activity context needs this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // A URI of the form package:<packageName> points the settings screen at this app
                // rather than a list of apps.
                intent.data = Uri.fromParts("package", context.packageName, null)
                context.startActivity(intent)
            }
            else -> {
                // The kind-0 callback is built with the same fragment and context, so its settings
                // intent targets this app's package.
                RationaleDialog.showDefaultRationaleDialog(
                    context,
                    PictureRangingTask(fragment, 2),
                    PermissionActionLambda(fragment, context)
                )
            }
        }
    }
}
