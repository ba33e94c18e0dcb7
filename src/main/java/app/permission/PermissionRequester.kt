/*
 * Entry point for asking for several permissions at once from an activity or an attached fragment.
 * Requests are deduplicated into a holder, their permission strings go to the holder's repository
 * with a PopupPermissionInterceptor, and a PermissionResultCallback routes the outcome back to
 * each request and to the caller's all-granted or any-denied lambdas. The two shorter overloads
 * only fill in an empty denial handler.
 */
package app.permission

import app.request.DataSource
import app.permission2.PermissionRequest
import app.push.PermissionDeniedAction
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

object PermissionRequester {

    /**
     * 检查权限，自动申请，结果回调
     */
    fun requestPermissions(
        lifecycleOwner: LifecycleOwner,
        requests: List<PermissionRequest>,
        onAllGrant: () -> Any?,
        onAnyDenied: () -> Any? = {}, // 可选，默认为空
        describeDeniedPermissions: (List<String>) -> PermissionExtInfo,
    ) {
        // Only a FragmentActivity or a Fragment attached to an activity gets a holder; any other
        // owner, or a detached fragment, returns silently without firing any callback.
        val requestHolder = when (lifecycleOwner) {
            is FragmentActivity -> {
                ItemRepositoryHolder(DataSource(lifecycleOwner))
            }

            // 处理 Fragment 的情况
            is Fragment -> {
                // 确保 Fragment 已经附加到一个 Activity 上
                if (lifecycleOwner.activity == null) {
                    return // 如果 Activity 为 null，则 Fragment 未被就绪，不执行下去
                }
                ItemRepositoryHolder(DataSource(lifecycleOwner.requireActivity()))
            }
            // 其他类型的 LifecycleOwner
            else -> return // 不支持的类型，直接返回
        }
        // Duplicates are skipped by equality against what the holder already contains, so the same
        // request passed twice is asked for once.
        requests.forEach {
            if (it !in requestHolder.items) {
                requestHolder.items.add(it)
            }
        }
        // Strings keep insertion order; two distinct requests naming the same permission both
        // contribute an entry here.
        val permissions = requestHolder.items.map { it.permission }
        // 设置权限请求
        requestHolder.repository.apply {
            permissions(permissions)
            interceptor = PopupPermissionInterceptor(describeDeniedPermissions) // 拦截器
            checkEnabled = false
            // request is called last, after the permission list, interceptor and flag are set, so
            // the repository starts with its full configuration.
            request(PermissionResultCallback(requestHolder, onAllGrant, onAnyDenied))
        }
    }

    fun requestPermissionsWithoutDenyHandler(
        lifecycleOwner: LifecycleOwner,
        requests: ArrayList<PermissionRequest>,
        onAllGrant: () -> Any?,
        describeDeniedPermissions: (List<String>) -> PermissionExtInfo,
    ) {
        // Same flow with an empty denial handler; the describer is still required because the
        // interceptor builds its popup info from it.
        requestPermissions(
            lifecycleOwner = lifecycleOwner,
            requests = requests,
            onAllGrant = onAllGrant,
            onAnyDenied = CallbackFactory.noOpDeniedCallback,
            describeDeniedPermissions,
        )
    }

    fun requestPermission(
        lifecycleOwner: LifecycleOwner,
        request: PermissionRequest,
        onAllGrant: () -> Any?,
        describeDeniedPermissions: PermissionDeniedAction,
    ) {
        // Wraps the single request in a one-element list and uses an empty denial handler.
        requestPermissions(
            lifecycleOwner = lifecycleOwner,
            requests = listOf(request),
            onAllGrant = onAllGrant,
            onAnyDenied = CallbackFactory.noOpCallback,
            describeDeniedPermissions = describeDeniedPermissions,
        )
    }
}
