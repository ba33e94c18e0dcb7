/*
 * A zero-argument function object whose work depends on the integer kind given at construction.
 * invoke casts target to the type that kind expects and either builds a view binding, returns a
 * cache directory, a loading dialog, a height value, an unread-message manager or a phone string,
 * or runs a side-effect action. Kinds 10, 12, 13, 14 and 23 go through runAction, and 17 and 19
 * through createLoadingDialog; both helpers switch on kind again. Action kinds and unlisted kinds
 * make invoke return Unit. A target whose type does not match its kind throws ClassCastException
 * at the cast.
 */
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
import pay.ui.dialog.PayDialog
import app.binding.PayConfirmDialogBinding
import app.binding2.AIToolBarBinding
import app.binding2.FrameBinding
import app.device2.DialogLoginWarnBinding
import app.device2.PhoneLoginDialogFragment
import app.device2.PlVerifyLoginBinding
import app.dialog2.ConfirmDialog
import app.dialog2.PermissionDialog
import app.home2.MenuResultCallback
import app.ranging.ScaledHeight
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.product.SubFeatureFragment
import com.base.subscribe.module.product.dialog.AutoRenewalNoticeDialog
import com.base.subscribe.module.product.dialog.MemberNoticeDialog
import com.base.subscribe.module.renewal.frag.AutoRenewalFrag
import com.base.subscribe.module.renewal.frag.OpenRecordFrag
import com.ixrozo.pay.R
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
 * Shared lambda for several screens; [kind] selects which value is created or which action runs on [target].
 */
class MultiSourceLambda(val kind: Int, val target: Any?) :
    Lambda<Any?>(0), () -> Any? {

    /**
     * Serves kinds 17 and 19. Kind 17 takes its activity from a CropFragment, and any other kind
     * casts to PlantDetailFragment, which invoke reaches only for 19. requireActivity throws if
     * the fragment is not attached.
     */
    fun createLoadingDialog(): LoadingDialog {
        when (kind) {
            17 -> {
                val safeContext = (target as CropFragment).requireActivity()
                return LoadingDialog(safeContext)
                    .apply {
                        // The dialog is not cancelled by a touch outside it, so it stays up until
                        // code dismisses it.
                        setCanceledOnTouchOutside(false)
                    }
            }
            else -> {
                val safeContext = (target as PlantDetailFragment).requireActivity()
                return LoadingDialog(safeContext)
                    .apply {
                        setCanceledOnTouchOutside(false)
                    }
            }
        }
    }

    /**
     * Kinds that build something return it straight away. Every other path falls through to the
     * trailing Unit.
     */
    override fun invoke(): Any? {
        when (kind) {
            1 -> {
                val activity = target as ALiLoginActivity
                // The checkbox is set checked before login is called, so login sees it in the
                // checked state.
                activity.viewBinding.checkBox.isChecked = true
                activity.login()
            }
            4 -> { (target as AutoRenewalFrag).sendCloseNet() }
            6 -> { (target as SubFeatureFragment).doLogin() }
            // Inflates the confirm layout with no parent and checks each required child in turn.
            // The first id that is missing throws NullPointerException naming that resource.
            // divide1 and guideline are checked only for presence and are not passed to the
            // binding.
            8 -> {
                val root = (target as PayDialog).layoutInflater
                    .inflate(R.layout.pay_layout_confirm_dialog, null, false)
                // i is reused for each lookup so that an error message always names the id that
                // was just searched.
                var i = R.id.confirm_cancel_btn
                val a = ViewBindings.findChildViewById<TextView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = R.id.confirm_message
                val m = ViewBindings.findChildViewById<TextView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = R.id.confirm_ok_btn
                val o = ViewBindings.findChildViewById<TextView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = R.id.divide1
                ViewBindings.findChildViewById<View>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = R.id.guideline
                ViewBindings.findChildViewById<Guideline>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                // The cast assumes the top element of the layout is a ConstraintLayout. Any other
                // root type throws ClassCastException.
                return PayConfirmDialogBinding(root as ConstraintLayout, a, m, o)
            }
            // These kinds return Unit after runAction. Kinds 10 and 23 reach its else branch.
            10 -> runAction()
            12 -> runAction()
            13 -> runAction()
            14 -> runAction()
            15 -> {
                val bar = target as AIToolBar
                // The layout is inflated into the toolbar itself, so the lookups search bar and
                // bar becomes the binding root.
                LayoutInflater.from(bar.context).inflate(R.layout.ai_toolbar_layout, bar)
                var i = R.id.space_statusbar
                val sp = ViewBindings.findChildViewById<View>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}")
                i = R.id.title_bar
                // title_bar must exist, but it is not kept in the binding.
                ViewBindings.findChildViewById<FrameLayout>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}")
                i = R.id.title_bar_back
                val back = ViewBindings.findChildViewById<ImageView>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}")
                i = R.id.title_bar_btn
                val btn = ViewBindings.findChildViewById<ImageView>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}")
                i = R.id.title_bar_title
                val bt = ViewBindings.findChildViewById<FontTextView>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}")
                i = R.id.title_right_btn_container
                return AIToolBarBinding(bar, sp, back, btn, bt, ViewBindings.findChildViewById<FrameLayout>(bar, i) ?: throw NullPointerException("Missing required view with ID: ${bar.resources.getResourceName(i)}"))
            }
            // Chooses a working directory named aiScanner under the external cache, or under
            // internal files when there is no external cache.
            16 -> {
                val apk = (target as CameraManager).context
                val app = apk.applicationContext
                // externalCacheDir can be null when external storage is unavailable, hence the
                // filesDir fallback.
                var file = apk.externalCacheDir ?: apk.filesDir
                file = File(file, "aiScanner")
                // If the path is missing or is a plain file, the delete (a no-op when the path is
                // missing) clears it and mkdirs then creates the directory.
                if (!file.exists() || file.isFile) { file.delete(); file.mkdirs() }
                // If mkdirs did not produce a directory, the application's filesDir is returned
                // directly, without the aiScanner subfolder.
                if (!file.isDirectory) file = app.filesDir
                return file
            }
            17 -> return createLoadingDialog()
            // Reads the stored int under k_r_u_h, using 165 when the key is absent, and widens it
            // to Long for ScaledHeight.
            18 -> { return ScaledHeight(
                (target as RangingResultFragment).identifyConfig.preferences.getInt("k_r_u_h", 165).toLong()
            ) }
            19 -> return createLoadingDialog()
            20 -> {
                val f = target as HomeMenuFragment
                // The manager is bound to the fragment's activity, and its callback is a
                // MenuResultCallback built on the same fragment with code 8.
                return MessageUnReadManager(f.requireActivity()).apply {
                    callback = MenuResultCallback(f, 8)
                }
            }
            21 -> {
                // The layout is given by its numeric resource id. iv_1 is checked only for
                // presence, and only iv_2 goes into the binding.
                val root = (target as LoadingDialog).layoutInflater.inflate(2131427391, null, false)
                var i = R.id.iv_1
                ViewBindings.findChildViewById<ImageView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = R.id.iv_2
                val iv2 = ViewBindings.findChildViewById<ImageView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                return FrameBinding(root as FrameLayout, iv2)
            }
            23 -> runAction()
            // Always returns a non-null string. A fragment with no arguments falls through the
            // elvis to the same default as a missing key.
            24 -> return (target as PlVerifyInputFrag).arguments?.getString("extra_phone", "") ?: ""
            // Builds the verify-login binding from the fragment's inflater. All four text views
            // are required, and the root must be a FrameLayout.
            25 -> {
                val root = (target as PhoneLoginDialogFragment).layoutInflater
                    .inflate(PhoneLoginR.layout.pl_dialog_verify_login_layout, null, false)
                var i = PhoneLoginR.id.agree
                val a = ViewBindings.findChildViewById<AppCompatTextView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = PhoneLoginR.id.cancel
                val c = ViewBindings.findChildViewById<AppCompatTextView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = PhoneLoginR.id.tvInfo
                val inf = ViewBindings.findChildViewById<AppCompatTextView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = PhoneLoginR.id.tvTitle
                return PlVerifyLoginBinding(root as FrameLayout, a, c, inf, ViewBindings.findChildViewById<AppCompatTextView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}"))
            }
            // Same pattern for the login-warning layout. It shares the agree and cancel ids with
            // kind 25 but has a different info view.
            26 -> {
                val root = (target as PhoneLoginDialogFragment).layoutInflater
                    .inflate(PhoneLoginR.layout.dialog_login_warn_layout, null, false)
                var i = PhoneLoginR.id.agree
                val a = ViewBindings.findChildViewById<AppCompatTextView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = PhoneLoginR.id.cancel
                val c = ViewBindings.findChildViewById<AppCompatTextView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}")
                i = PhoneLoginR.id.tvLoginDialogInfo
                return DialogLoginWarnBinding(root as FrameLayout, a, c, ViewBindings.findChildViewById<AppCompatTextView>(root, i) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(i)}"))
            }
        }
        // Also the result for kinds 1, 4 and 6 and for any kind with no branch.
        return Unit
    }

    /** Actions that produce no value. */
    fun runAction() {
        // invoke reaches this only for kinds 10, 12, 13, 14 and 23. Kinds 10 and 23, and any other
        // value, post an AnimatedRunnable built on the target with code 3 to that view's message
        // queue.
        when (kind) {
            12 -> (target as ConfirmDialog).dismiss()
            13 -> (target as PermissionDialog).dismiss()
            // Here target is treated as a plain View, and only its context is used to open the VIP
            // user info screen.
            14 -> PayVipUserInfoActivity.startActivity((target as View).context)
            else -> (target as AnimatedView).post(AnimatedRunnable(target, 3))
        }
    }
}
