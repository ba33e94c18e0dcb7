/*
 * Decides, before a permission request is made, whether to request directly, report denial at
 * once, or request while preparing explanatory info. interceptRequest drops already-granted
 * permissions, then either passes everything to a_2.b, reports storage denials without requesting,
 * or runs PermissionRequestAction, which sets isRequesting and schedules deferred work. The grant
 * and denial hooks forward results to the callback, the denial hook may open the settings screen,
 * and onRequestFinished clears isRequesting and dismisses any popup.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.login.OneKeyLoginListener
import app.login.PermissionCallback
import app.login.PermissionChecker
import app.login.PermissionGroup
import app.login.PermissionInterceptor
import app.login.PermissionUtils
import app.scan.CurrentScanHolder
import app.login.a_2

class PopupPermissionInterceptor(
    private val describeDeniedPermissions: (List<String>) -> PermissionExtInfo,
) : PermissionInterceptor {

    /**
     * Set true by PermissionRequestAction and cleared in onRequestFinished.
     */
    var isRequesting = false
    var popupWindow: PopupWindow? = null
    /**
     * Reset to false by PermissionRequestAction; it blocks opening settings in onPermissionsDenied
     * while true.
     */
    var isSettingsOpened = false
    var isPopupShowing = false
    var popupObserver: LifecycleObserver? = null
    /**
     * Built on first access through mainHandlerProvider, so it is a main-looper Handler typed as
     * Any?.
     */
    val mainHandler by lazy(CallbackFactory.mainHandlerProvider)

    /**
     * Does nothing for a null popup or observer; the observer is removed only when the activity is
     * a LifecycleOwner, and neither field is cleared afterwards.
     */
    fun dismissPopup(activity: Activity) {
        popupWindow?.dismiss()
        popupObserver?.let {
            (activity as? LifecycleOwner)?.lifecycle?.removeObserver(it)
        }
    }

    override fun interceptRequest(
        activity: Activity,
        allPermissions: ArrayList<String>,
        callback: PermissionCallback?,
    ) {
        // 获取未授权的权限（用于提示）
        val deniedPermissions = allPermissions.filter {
            // Each permission is checked on its own, so for CAMERA and RECORD_AUDIO with only
            // CAMERA granted, the list holds just RECORD_AUDIO.
            !PermissionChecker.isGranted(activity, PermissionUtils.asArrayList(it))
        }
        // 所有权限已授权，直接进入请求流程
        if (deniedPermissions.isEmpty()) {
            a_2.b(activity, callback, this, allPermissions)
            return
        }
        // 生成弹窗信息
        val popupInfo = describeDeniedPermissions.invoke(deniedPermissions)
        val denyHandler = DeniedCallbackLambda(callback, deniedPermissions, 0)
        // 未授权权限中含存储权限（Android 11 以下的 MANAGE_EXTERNAL_STORAGE 除外）时，直接返回，不发起请求
        for (permission in deniedPermissions) {
            val isStoragePermission = PermissionUtils.containsPermission(PermissionGroup.storage, permission)
            val isLegacyStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.R &&
                    permission == Manifest.permission.MANAGE_EXTERNAL_STORAGE
            if (isStoragePermission && !isLegacyStorage) {
                val fallback = PermissionRequestFallback(this, activity, allPermissions, callback)
                // Without a callback nothing is reported; with one, onDenied receives every denied
                // permission, not only the storage one that matched.
                if (callback != null) DeniedCallbackLambda(callback, deniedPermissions, 1).invoke()
                return
            }
        }
        val action = PermissionRequestAction(this, activity, allPermissions, callback, popupInfo)
        action.invoke()
    }


    /**
     * 权限授予回调
     */
    override fun onPermissionsGranted(
        activity: Activity,
        allPermissions: List<String>,
        grantedPermissions: ArrayList<String>,
        allGranted: Boolean,
        callback: PermissionCallback?,
    ) {
        // 📢 告知业务层：哪些权限被授予，是否全部授予
        callback?.onGranted(
            grantedPermissions = grantedPermissions,
            allGranted = allGranted
        )
    }

    /**
     * 权限申请完成
     */
    override fun onRequestFinished(activity: Activity, allPermissions: List<String>) {
        // isRequesting is reset whether or not a popup was ever shown.
        isRequesting = false
        dismissPopup(activity)
    }


    /**
     * 权限被拒绝时触发
     *
     * @param showSettingsPrompt 为 true 时跳转到权限设置页
     */
    override fun onPermissionsDenied(
        activity: Activity,
        allPermissions: List<String>,
        deniedPermissions: ArrayList<String>,
        showSettingsPrompt: Boolean,
        callback: PermissionCallback?,
    ) {
        // The callback hears of the denial first; settings open only when prompted and
        // isSettingsOpened is false, and this method never sets that flag itself.
        callback?.onDenied(
            deniedPermissions = deniedPermissions
        )
        if (showSettingsPrompt && !isSettingsOpened) {
            val settingsIntent: Intent = PermissionChecker.getSettingsIntent(activity, deniedPermissions)
            CurrentScanHolder.startActivity(OneKeyLoginListener(activity), settingsIntent)
        }
    }
}
