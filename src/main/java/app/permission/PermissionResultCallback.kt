/*
 * Bridges interceptor results back to the individual requests: granted or denied strings are
 * matched against the holder's items, each matching request is told its outcome, then the caller's
 * lambda runs.
 */
package app.permission

import app.login.PermissionCallback
import app.permission2.PermissionRequest

class PermissionResultCallback(
    private val requestHolder: ItemRepositoryHolder,
    private val onAllGranted: () -> Any?,
    private val onAnyDenied: () -> Any?,
) : PermissionCallback {
    // 权限请求成功回调：处理结果和回调
    override fun onGranted(
        grantedPermissions: ArrayList<String>,
        allGranted: Boolean,
    ) {
        val requests = requestHolder.items.filter {
            it.permission in grantedPermissions
        }
        requests.forEach {
            it.onGrant()
        }
        // onAllGranted runs only when everything was granted, whereas onAnyDenied below runs on
        // every denial report, even when no item matched.
        if (allGranted) {
            onAllGranted()
        }
    }

    // 权限请求失败回调：处理结果和回调
    override fun onDenied(deniedPermissions: List<String>) {
        val requests = requestHolder.items.filter {
            it.permission in deniedPermissions
        }
        requests.forEach {
            it.onDeny()
        }
        onAnyDenied()
    }
}
