/*
 * Starts the real request once the interceptor decides a prompt is needed: it marks the
 * interceptor as requesting, resets the settings flag, schedules deferred work on the main
 * handler, then hands everything to a_2.b.
 */
package app.permission

import android.app.Activity
import android.os.Handler
import androidx.camera.core.processing.DeferredTaskRunnable
import app.login.PermissionCallback
import app.login.a_2

internal class PermissionRequestAction(
    private val interceptor: PopupPermissionInterceptor,
    private val activity: Activity,
    private val allPermissions: List<String>,
    private val callback: PermissionCallback?,
    private val extInfo: PermissionExtInfo,
) : Function0<Any?> {
    override fun invoke(): Any? {
        interceptor.isRequesting = true
        interceptor.isSettingsOpened = false
        (interceptor.mainHandler as Handler).postDelayed(DeferredTaskRunnable(interceptor, activity, extInfo, 9), 300L)
        a_2.b(activity, callback, interceptor, allPermissions)
        return Unit
    }
}
