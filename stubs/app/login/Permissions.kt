// Stand-in for the runtime-permission request library the app calls (an XXPermissions-style API:
// interceptor, callback, checker, utils, groups). Own code, called members only; the requests are
// the platform's real runtime-permission requests (app.login.a_2).
package app.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.login.a_2

/** The result of one request: what was granted (all or not), what was denied. */
interface PermissionCallback {
    fun onGranted(grantedPermissions: ArrayList<String>, allGranted: Boolean)

    fun onDenied(deniedPermissions: List<String>) {}
}

/** Steps of a request an app may take over; by default it requests and reports to the callback. */
interface PermissionInterceptor {
    fun interceptRequest(activity: Activity, allPermissions: ArrayList<String>, callback: PermissionCallback?) {
        a_2.b(activity, callback, this, allPermissions)
    }

    fun onPermissionsGranted(
        activity: Activity, allPermissions: List<String>, grantedPermissions: ArrayList<String>,
        allGranted: Boolean, callback: PermissionCallback?,
    ) {
        callback?.onGranted(grantedPermissions, allGranted)
    }

    fun onPermissionsDenied(
        activity: Activity, allPermissions: List<String>, deniedPermissions: ArrayList<String>,
        showSettingsPrompt: Boolean, callback: PermissionCallback?,
    ) {
        callback?.onDenied(deniedPermissions)
    }

    fun onRequestFinished(activity: Activity, allPermissions: List<String>) {}
}

object PermissionChecker {
    @JvmStatic
    fun isGranted(context: Context, permissions: List<String>) =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** The app's page in the system settings, where denied permissions can be allowed. */
    @JvmStatic
    fun getSettingsIntent(context: Context, permissions: List<String>) =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}

object PermissionUtils {
    @JvmStatic
    fun <T> asArrayList(vararg items: T) = arrayListOf(*items)

    @JvmStatic
    fun containsPermission(permissions: Collection<String>, permission: String) = permission in permissions
}

object PermissionGroup {
    @JvmField
    val storage = listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
