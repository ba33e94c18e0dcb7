// Kept out of the build (build/excluded.txt): kinds of app.subscribe.ui.MultiSourceLambda moved here as
// they stood. They build pieces of other versions of the pay pages (banner indicator, open-record helper,
// member and auto-renewal notice bindings through ResourceIds, ProgressDialog, PayAutoRenewalFragment, the
// com.global.pay toolbar), the push message list (MessageListActivity, PushHooks, TaggedObserver), and a
// PlNoSmsFrag binding with an ivSelect; none of these is in the tree, and nothing in the build creates these kinds.
package app.subscribe.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.anim.AnimatedRunnable
import app.anim.AnimatedView
import app.mediapicker.LoadingDialog
import app.binding.CardGridBinding
import app.binding.PayAutoRenewalNoticeBinding
import app.binding.PayConfirmDialogBinding
import app.binding.PayToolbarBinding
import app.binding2.AIToolBarBinding
import app.binding2.FrameBinding
import app.device2.DialogLoginWarnBinding
import app.device2.PhoneLoginDialogFragment
import app.device2.PlVerifyLoginBinding
import app.dialog2.ConfirmDialog
import app.dialog2.PermissionDialog
import app.home2.MenuResultCallback
import app.hooks.PushHooks
import app.loading.ProgressDialog
import app.push.TaggedObserver
import app.ranging.ScaledHeight
import app.renewal.PayAutoRenewalFragment
import com.base.subscribe.ResourceIds
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.SubFeatureFragment
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.renewal.frag.AutoRenewalFrag
import com.base.subscribe.module.renewal.frag.OpenRecordFrag
import com.base.subscribe.widget.banner.indictor.BaseBannerIndicator
import com.ixrozo.pay.R
import com.ixrozo.pay.push.MessageListActivity
import com.ixrozo.pay.push.MessageUnReadManager
import com.ixrozo.pay.ui.PayVipUserInfoActivity
import com.ixrozo.scanner.identify.base.ui.AIToolBar
import com.ixrozo.scanner.identify.base.ui.FontTextView
import com.ixrozo.scanner.identify.camera.CameraManager
import com.ixrozo.scanner.identify.main.module.classify.CropFragment
import com.ixrozo.scanner.identify.main.module.classify.RangingResultFragment
import com.ixrozo.scanner.identify.main.module.plant.PlantDetailFragment
import com.ixrozo.scanner.identify.main.ui.HomeMenuFragment
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R as PhoneLoginR
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Does one fixed job on target, chosen by kind. invoke handles kinds 0, 2, 3, 5, 7, 9, 11 and 22,
 * and sends every other kind to its else branch, which treats target as a PlNoSmsFrag. runAction
 * acts only for kind 10. target must be of the type its kind casts to, or a ClassCastException is
 * thrown.
 */
class MultiSourceLambdaInternals(val kind: Int, val target: Any?) {
    /**
     * Kinds 2, 3, 5, 7, 9, 11 and 22 return what they build. Kind 0 and the else branch only act,
     * then fall through to return Unit.
     */
    fun invoke(): Any? {
        when (kind) {
            0 -> {
                val indicator = target as BaseBannerIndicator
                // View.post puts BannerIndicatorTask, with 0 as its second argument, on the view's
                // UI queue, so it runs after the current pass instead of inside this call.
                indicator.post(BannerIndicatorTask(indicator, 0))
            }
            // Any Exception yields null instead of a helper, including requireContext's
            // IllegalStateException when the fragment is not attached.
            2 -> { return try { OpenRecordHelper((target as OpenRecordFrag).requireContext()) } catch (_: Exception) { null } }
            3 -> {
                // Inflated with a null parent and attachToRoot false, so the root stays detached
                // and the binding owns it.
                val root = (target as MemberNoticeDialog).layoutInflater
                    .inflate(ResourceIds.layout.dialog_member_notice, null, false)
                // i is reused for every id so that each exception message names the id that
                // failed. The first missing view stops the build: for example, if iv_close is
                // absent, the message carries its resource name and title, tvGoPay and
                // tvMemberNoticeInfo are never looked up.
                var i = ResourceIds.id.container
                val c = ViewBindings.findChildViewById<ConstraintLayout>(root, i)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = ResourceIds.id.iv_close
                val close = ViewBindings.findChildViewById<AppCompatImageView>(root, i)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = ResourceIds.id.title
                val t = ViewBindings.findChildViewById<AppCompatTextView>(root, i)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = ResourceIds.id.tvGoPay
                val pay = ViewBindings.findChildViewById<AppCompatTextView>(root, i)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = ResourceIds.id.tvMemberNoticeInfo
                val info = ViewBindings.findChildViewById<AppCompatTextView>(root, i)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                // The argument order differs from the lookup order: close, title, pay, info, then
                // the root, and the container last.
                return CardGridBinding(close, t, pay, info, root as ConstraintLayout, c)
            }
            5 -> {
                // Same pattern as kind 3, for the auto-renewal notice layout, with the root again
                // inflated detached.
                val root = (target as AutoRenewalNoticeDialog).layoutInflater
                    .inflate(ResourceIds.layout.dialog_auto_renewal_notice, null, false)
                var i = ResourceIds.id.confirm
                val confirm = ViewBindings.findChildViewById<AppCompatTextView>(root, i)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = ResourceIds.id.content
                val cnt = ViewBindings.findChildViewById<LinearLayout>(root, i)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = ResourceIds.id.msg
                val msg = ViewBindings.findChildViewById<AppCompatTextView>(root, i)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = ResourceIds.id.title
                // The title is looked up inline as the last argument, so it is checked after
                // confirm, content and msg; the binding also takes the content LinearLayout.
                return DialogAutoRenewalNoticeBinding(root as ConstraintLayout, confirm, cnt, msg, ViewBindings.findChildViewById<AppCompatTextView>(root, i)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}"))
            }
            // The dialog is only created here for the BaseActivity target; nothing in this branch
            // shows it.
            7 -> return ProgressDialog(target as BaseActivity)
            9 -> {
                val root = (target as PayAutoRenewalFragment).layoutInflater
                    .inflate(R.layout.dialog_pay_auto_renewal_notice, null, false)
                var i = R.id.confirm
                val confirm = ViewBindings.findChildViewById<AppCompatTextView>(root, i)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = R.id.content
                // content, and title further down, are checked but not kept: a layout missing
                // either still throws, yet the binding takes only the root, confirm and msg.
                ViewBindings.findChildViewById<LinearLayout>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = R.id.msg
                val msg = ViewBindings.findChildViewById<AppCompatTextView>(root, i)
                    ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = R.id.title
                ViewBindings.findChildViewById<AppCompatTextView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                return PayAutoRenewalNoticeBinding(root as ConstraintLayout, confirm, msg)
            }
            // The target must be a MessageUnReadManager; the observer is returned, not registered
            // here.
            11 -> return TaggedObserver(0, target as MessageUnReadManager)
            22 -> {
                val bar = target as com.global.pay.ui.view.AIToolBar
                // Inflating with bar as root attaches the layout to the toolbar itself, so the
                // lookups below search under bar, and bar becomes the binding's root.
                LayoutInflater.from(bar.mContext).inflate(R.layout.pay_toolbar_layout, bar)
                var i = R.id.space_statusbar
                val sp = ViewBindings.findChildViewById<View>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}")
                i = R.id.title_bar
                // title_bar must exist but is not passed on; the binding gets bar, the status bar
                // space, back, button, title and the right button container, in that order.
                ViewBindings.findChildViewById<FrameLayout>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}")
                i = R.id.title_bar_back
                val back = ViewBindings.findChildViewById<ImageView>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}")
                i = R.id.title_bar_btn
                val img = ViewBindings.findChildViewById<ImageView>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}")
                i = R.id.title_bar_title
                val title = ViewBindings.findChildViewById<TextView>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}")
                i = R.id.title_right_btn_container
                return PayToolbarBinding(bar, sp, back, img, title, ViewBindings.findChildViewById<FrameLayout>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}"))
            }
            else -> {
                // A null binding skips the selection, but the sms_login event below is still sent.
                val v = (target as PlNoSmsFrag).binding
                if (v != null) { v.ivSelect.isSelected = true }
                // The event goes only to a callback that has been set; without one, nothing is
                // reported and no error is raised.
                if (PhoneLoginHelper.mPlCallback != null) { PhoneLoginHelper.mPlCallback!!.onEvent("sms_login") }
            }
        }
        // Shared exit for kind 0 and the else branch, so their return value is always Unit;
        // failures show up only as exceptions.
        return Unit
    }
    /**
     * A separate entry from invoke: only kind 10 acts, passing the MessageListActivity to
     * PushHooks.messageListAction if that hook is set. Every other kind returns Unit and has no
     * effect.
     */
    fun runAction(): Any? {
        when (kind) {
            10 -> {
                val act = target as MessageListActivity
                PushHooks.messageListAction?.invoke(act)
            }
        }
        return Unit
    }
}
