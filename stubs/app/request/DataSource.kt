// Stand-in for the request builder of the runtime-permission library (see app/login/Permissions.kt):
// the permissions to ask for, an optional interceptor, then request(callback).
package app.request

import android.app.Activity
import app.login.PermissionCallback
import app.login.PermissionInterceptor

class DataSource(private val activity: Activity) {
    val permissions = ArrayList<String>()
    var interceptor: PermissionInterceptor? = null
    var checkEnabled = true

    fun permissions(list: List<String>) = apply { list.forEach { if (it !in permissions) permissions.add(it) } }

    fun request(callback: PermissionCallback) {
        (interceptor ?: object : PermissionInterceptor {}).interceptRequest(activity, ArrayList(permissions), callback)
    }
}
