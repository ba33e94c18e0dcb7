/*
 * Bundles several unrelated callbacks behind one Function1, selected by kind, with two captured
 * values, first and second, whose types depend on kind. Kind 0 formats a SKU text for a string
 * callback. Kind 1 handles the exit dialog's pay button. Kind 3 passes first to
 * openNotificationSettings and finishes the permission activity. Kind 4 starts PDF sharing. Any
 * other kind, including 2, handles a tap in settings by opening a pay dialog or starting one-key
 * phone login. Each branch casts its argument and captured values, so a wrong pairing of kind and
 * values throws ClassCastException.
 */
package app.subscribe.ui

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.report.ReportManager
import app.coroutine.CoroutineLauncher
import app.dialog.PayDialog
import app.dialog2.ShareDialog
import app.document.SharePdfAction
import app.log.Logger
import app.login.LoginStyleConfig
import app.pay.VipGate
import pay.session.UserStore
import app.setting.support.PhoneLoginCallback
import app.setting.support.SettingClickListener
import app.util.AppUtils2
import app.util.NetworkUtils
import com.base.subscribe.UserManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.SingleProductFragment
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import com.ixrozo.pay.push.NotificationPermissionActivity
import com.ixrozo.scanner.ixrozo.bean.DocumentFileBean
import com.ixrozo.scanner.ixrozo.document.IxrozoDocumentFragmentView
import com.ixrozo.scanner.ixrozo.setting.IxrozoSettingFragmentView
import com.callaren.phonelogin.PhoneLoginHelper
import com.tools.pay.PaySdk
import com.tools.pay.entity.Sku
import kotlin.jvm.internal.Lambda

/**
 * 单个 Lambda 实现同名兼容合并的 synthetic Lambda：通过 kind 保留各调用点的原始行为。
 */
class MixedActionLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?>, Lambda<Any?>(1) {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val s = p1 as String
            val sku = first as Sku?
            val callback = second as Function1<String, Any?>?
            callback?.invoke("${sku?.name}$s${sku?.skuType}")
            Unit
        }
        1 -> {
            p1 as View
            val dialog = first as VipExitDetainmentDialog
            // Payment goes ahead only when the agreement checkbox is ticked; otherwise
            // showMemberNoticeDialog is called and nothing is paid.
            if (dialog.viewBinding.checkBox.isChecked) {
                val item = second as ProductEntity
                val channel = dialog.getPayChannel(item)
                Logger.info("XhReport", "event = pay_click")
                // The log line above is written in every process, but the pay_click event is
                // reported only from the process that ReportManager.processName names.
                if (AppUtils2.isCurrentProcess(ReportManager.context, ReportManager.processName())) {
                    ReportManager.report("pay_click", null, false)
                }
                // The channel chosen for this product before reporting is the one handed to
                // clickPay.
                dialog.clickPay(item, channel)
            } else {
                dialog.showMemberNoticeDialog()
            }
            Unit
        }
        3 -> {
            p1 as Dialog
            com.bumptech.glide.c_2.openNotificationSettings(first as Context)
            val activity = second as NotificationPermissionActivity
            activity.finish()
            // This branch returns false rather than Unit, so its caller receives a Boolean.
            false
        }
        4 -> {
            val shareDialog = p1 as ShareDialog
            val view = first as IxrozoDocumentFragmentView
            val list = second as List<*>
            // The dialog starts at 1 of the list size, for example 1 of 3 for three documents,
            // before the sharing coroutine runs.
            shareDialog.updateProgress(1, list.size)
            // The coroutine is bound to the fragment's lifecycleScope, so it is cancelled when
            // that lifecycle is destroyed.
            CoroutineLauncher.launch(view.getFragment().lifecycleScope, null, null, { SharePdfAction(view, list as List<DocumentFileBean>, shareDialog).execute() }, 3)
            Unit
        }
        else -> {
            p1 as View
            val ixrozoSettingFragmentView = first as IxrozoSettingFragmentView
            Logger.log(ixrozoSettingFragmentView.tag, "mViewBing?.clPersonInfo")
            val user = UserStore.currentUser()
            val paymentThirdPlatformUserId = user?.getPaymentThirdPlatformUserId()
            // With a current user, being logged in means the third-party id is non-empty. With no
            // user, or with a user whose id is null, let or the safe call yields null and
            // PaySdk.isLogin decides. An empty id gives false.
            val isLogin = user?.let { paymentThirdPlatformUserId?.isNotEmpty() } ?: PaySdk.isLogin()
            val tag = ixrozoSettingFragmentView.tag
            if (isLogin) {
                Logger.log(tag, " isLogin true")
                val activity = ixrozoSettingFragmentView.getFragment().requireActivity()
                val payDialog = PayDialog(activity, 0)
                payDialog.binding = SettingClickListener(ixrozoSettingFragmentView, 1)
                payDialog.show()
            } else {
                Logger.log(tag, " goto login")
                // loginRequested is set before the network check, so it is true even when the
                // login page is not started.
                ixrozoSettingFragmentView.loginRequested = true
                val context = ixrozoSettingFragmentView.getFragment().requireContext()
                // The ConnectivityManager is fetched once and cached on NetworkUtils, and later
                // taps reuse the cached instance.
                if (NetworkUtils.connectivityManager == null) {
                    val systemService = context.getSystemService("connectivity")
                    NetworkUtils.connectivityManager = systemService as ConnectivityManager
                }
                // 只有当前网络可以访问互联网时才发起一键登录
                var connected = false
                val connectivityManager = NetworkUtils.connectivityManager
                if (connectivityManager != null) {
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork != null) {
                        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        // connected stays false when there is no active network or no
                        // capabilities, and becomes true only with NET_CAPABILITY_INTERNET.
                        connected = networkCapabilities != null &&
                            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    }
                }
                if (connected) {
                    Logger.log(tag, "login ")
                    val activity2 = ixrozoSettingFragmentView.getFragment().requireActivity()
                    // The login callback is registered before startOneKeyLogin, tied to this
                    // context and settings view.
                    PhoneLoginHelper.setLoginCallBack(PhoneLoginCallback(context, ixrozoSettingFragmentView))
                    // The login page style is applied only when LoginStyleConfig.config is
                    // non-null.
                    if (LoginStyleConfig.config != null) {
                        PhoneLoginHelper.setLoginPageStyle(2131951925)
                    }
                    PhoneLoginHelper.startOneKeyLogin(activity2)
                } else {
                    // Without internet, VipGate.callback, if set, gets a failure with -1_net_err
                    // and a toast is shown instead of the login page.
                    VipGate.callback?.invoke("fail", "reason", "-1_net_err", 0)
                    Toast.makeText(context, 2131886338, 0).show()
                }
            }
            Unit
        }
    }
}
