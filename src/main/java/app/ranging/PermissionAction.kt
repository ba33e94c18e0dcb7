/*
 * Runs one of two follow-ups after a camera permission check, chosen by the public constructor
 * that built it. Type 0 opens this app's details page in system settings. Type 1 shows the default
 * rationale dialog, and hands it two actions: one finishes the host activity, and one is a type-0
 * instance that opens settings.
 */
package app.ranging

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.permission.RationaleDialog
import com.ixrozo.scanner.identify.main.module.classify.PictureTakeFragment
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

/**
 * The public constructor used decides type: (fragment, Context) opens settings, and (FragmentContextWrapper,
 * fragment) shows the rationale dialog.
 */
class PermissionAction private constructor(
    private val context: Any,
    private val fragment: PictureTakeFragment,
    private val type: Int
) : Function0<Any?> {

    // type 0: constructor(fragment, context: Context)
    constructor(fragment: PictureTakeFragment, context: Context) : this(context, fragment, 0)

    // type 1: constructor(context: FragmentContextWrapper, fragment)
    constructor(context: FragmentContextWrapper, fragment: PictureTakeFragment) : this(context, fragment, 1)

    override fun invoke(): Any? = performAction()

    private fun performAction(): Any? {
        when (type) {
            0 -> {
                val ctx = context as Context
                ctx.startActivity(Intent().apply {
                    // Needed because the context may not be an Activity, and starting an activity
                    // from a plain Context requires a new task.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", ctx.packageName, null)
                })
                return Unit
            }
            else -> { // type 1
                // The second PermissionAction passes the wrapper as a Context, so it goes to the
                // type-0 constructor and opens settings when invoked.
                RationaleDialog.showDefaultRationaleDialog(
                    context as FragmentContextWrapper,
                    PictureTakeAction(fragment, 3),
                    PermissionAction(fragment, context)
                )
                return Unit
            }
        }
    }
}
