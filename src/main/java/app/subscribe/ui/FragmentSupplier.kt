/*
 * Packs several unrelated one-argument callbacks into one class, picked by the type code given at
 * construction. The captured object and the argument are cast to whatever that branch needs. Types
 * 8 to 11 forward a View to the second invoke overload, which does the navigation work. Most
 * branches return Unit. Type 6 returns false instead, and type 12 returns a PermissionExtInfo.
 */
package app.subscribe.ui

import android.app.Activity
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView
import com.ixrozo.scanner.identify.base.ui.AIToolBar
import com.ixrozo.scanner.identify.base.ui.WebViewActivity
import com.ixrozo.scanner.identify.main.ClassifyActivity
import com.ixrozo.scanner.identify.main.debug.DebugActivity
import com.ixrozo.scanner.identify.main.module.plant.PlantDetailFragment
import com.ixrozo.scanner.identify.picker.MediaPickerActivity
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.PlNoteLoginActivity
import com.tools.pay.entity.PushMessage
import app.camera.ui.ShowResultLambda
import app.debug.DebugCoroutine
import app.pay.VipGate
import app.permission.PermissionExtInfo
import app.device2.LoginLogUtil
import state.LoginState
import app.log.Logger
import pay.ui.dialog.PayDialog
import kotlinx.coroutines.launch

/** Runs one of several callbacks, chosen by [type], against the captured [viewBinding]. */
class FragmentSupplier(val type: Int, val viewBinding: Any?) :
    Function1<Any, Any> {
    /**
     * A mismatch between the type code and the runtime class of viewBinding or p1 throws
     * ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        when (type) {
            // A null callback is skipped. A non-null one is called with false.
            0 -> {
                val function = viewBinding as ((Boolean) -> Unit)?
                function?.invoke(false)
            }

            1 -> {
                (viewBinding as AutoRenewalNoticeDialog).dismiss()
            }

            3 -> {
                val dialog = viewBinding as (() -> Unit)?
                dialog?.invoke()
            }

            // Here p1 must be the saved photo path. The result screen is only reached through
            // VipGate.checkFreeUse, and nothing happens when the host fragment has no activity.
            5 -> {
                val path = p1 as String
                Logger.log("CameraPreview_FV", "拍照成功")
                val fragment = viewBinding as CameraPreviewFragmentView
                val activity = fragment.hostFragment().activity
                if (activity != null) {
                    VipGate.checkFreeUse(
                        activity,
                        "",
                        ShowResultLambda(activity, path, 0)
                    )
                }
            }

            // The dialog's context is passed to openNotificationSettings before returning false.
            6 -> {
                val context = (viewBinding as PayDialog).context
                com.bumptech.glide.c_2.openNotificationSettings(context)
                return false
            }

            7 -> {
                if (p1 as Boolean) {
                    (viewBinding as WebViewActivity).loaded = false
                } else {
                    (viewBinding as WebViewActivity).loaded
                }
            }

            // Types 8 to 11 each need p1 to be a View, and each takes the matching branch in
            // invoke(view).
            8 -> {
                invoke(p1 as View)
            }

            9 -> {
                invoke(p1 as View)
            }

            10 -> {
                invoke(p1 as View)
            }

            11 -> {
                invoke(p1 as View)
            }

            // Both strings are read from resource ids through the activity and paired into the
            // permission info returned to the caller.
            12 -> {
                val context = viewBinding as MediaPickerActivity
                val title = context.getString(2131886808)
                val hint = context.getString(2131886806)
                return PermissionExtInfo(title, hint)
            }

            else -> {
                // Every type not listed above ends here and must receive a Throwable. The login
                // error is reported first and the message is logged. Then the note login page is
                // started with 4, and the auth helper's login page is closed if a helper exists.
                val t = p1 as Throwable
                PhoneLoginHelper.mPlCallback?.onLoginError(
                    "one_key_login",
                    "-1",
                    "-1",
                    "net_err"
                )
                LoginLogUtil.log("失败 = ${t.message} ")
                val activity = viewBinding as Activity
                PlNoteLoginActivity.start(activity, 4)
                LoginState.authHelper?.quitLoginPage()
            }
        }
        return Unit
    }

    /**
     * Any type other than 8, 9 or 10, including 11, takes the PlantDetailFragment branch.
     */
    operator fun invoke(view: View) {
        when (type) {
            8 -> {
                (viewBinding as ClassifyActivity).onBackPressedDispatcher.onBackPressed()
            }

            9 -> {
                (viewBinding as DebugActivity).lifecycleScope.launch(block = DebugCoroutine(2, null))
            }

            10 -> {
                (viewBinding as AIToolBar).findNavController().popBackStack()
            }

            else -> {
                (viewBinding as PlantDetailFragment).findNavController().popBackStack()
            }
        }
    }
}
