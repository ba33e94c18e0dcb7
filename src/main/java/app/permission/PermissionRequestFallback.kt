/*
 * Passes the full permission list straight to a_2.b with the same callback and interceptor,
 * changing no flags and posting no delayed work.
 */
package app.permission

import android.app.Activity
import app.login.PermissionCallback
import app.login.a_2

internal class PermissionRequestFallback(
    private val interceptor: PopupPermissionInterceptor,
    private val activity: Activity,
    private val allPermissions: List<String>,
    private val callback: PermissionCallback?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        a_2.b(activity, callback, interceptor, allPermissions)
        return Unit
    }
}
