/*
 * Serves as the splash entry screen and decides what to show from a stored privacy-consent flag.
 * If the flag is set, prepareLaunch initializes the SDKs, posts a tokened runnable on the main
 * handler with a 5 second delay, and launches a startup coroutine. enterHome reports the app
 * start, cancels that pending runnable by the same token, opens HomeActivity and finishes.
 * Otherwise onCreate builds a privacy dialog that cannot be cancelled, in which the agreement and
 * policy names are tappable link spans.
 */
package com.ixrozo.scanner

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.camera.camera2.interop.DelayedStepRunnable
import androidx.core.os.HandlerCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.CloseOrReloadClickListener
import app.binding.PrivacyDialogBinding
import app.binding.VariantRootBinding
import app.context.ContextHolder
import app.init.AppInitializer
import app.init.LinkSpan
import app.init.StartupCoroutine
import app.report.ReportManager
import app.subscribe.ui.MainHandler
import com.base.subscribe.helper.ClickListener
import com.ixrozo.scanner.identify.main.HomeActivity
import com.umeng.message.PushAgent
import config.IdentifyConfig
import app.coroutine.CoroutineLauncher
import coroutines.newScope
import pay.ui.dialog.TransparentStatusBarActivity
import pay.ui.dialog.PayDialog
import app.ranging.Router

class StartupActivity : TransparentStatusBarActivity() {

    companion object {
        const val state = 0
    }

    fun prepareLaunch() {
        AppInitializer(Router.getApp()).initSdks()

        // The token string must match the one enterHome removes; if it did not, the delayed step
        // could still run after home has opened.
        HandlerCompat.postDelayed(MainHandler.handler, DelayedStepRunnable(20, this), "delayed_launch_main_token", 5000L)

        CoroutineLauncher.launch(newScope(), block = StartupCoroutine(this, null))
    }

    fun enterHome() {
        ReportManager.onAppStart()
        PushAgent.getInstance(Router.getApp()).onAppStart()
        MainHandler.handler.removeCallbacksAndMessages("delayed_launch_main_token")
        HomeActivity.start(this)
        overridePendingTransition(R.anim.activity_in, R.anim.activity_out)
        // Finishing removes this screen from the back stack, so pressing back from home does not
        // return to the splash.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installSplashScreen()
        val cxt = ContextHolder.getInstance()
        // The shared holder is filled only when nothing has set it yet, so an existing context is
        // kept.
        if (cxt.context == null) {
            cxt.context = applicationContext
        }
        VariantRootBinding.inflate(layoutInflater).root.apply {
            setContentView(this)
        }

        val sp = IdentifyConfig.getPrefs(this)

        // A missing preferences object and a missing key both count as not agreed, because only an
        // exact true passes.
        val isAgreePrivacy = sp?.getBoolean2("k_i_p_c", false) == true
        if (isAgreePrivacy) {
            prepareLaunch()
        } else {
            //隐私弹框
            val mDialog = PayDialog(this@StartupActivity, 1)
            val mRootView = PrivacyDialogBinding.inflate(LayoutInflater.from(this))
            val notAllow = mRootView.notAllow
            val agree = mRootView.agree
            val privacy = mRootView.txtPrivacy
            val tip = mRootView.txtTip

            val appName = getString(R.string.app_name)
            val agreement = getString(R.string.user_agreement)
            val policy = getString(R.string.privacy_policy)
            val text = getString(R.string.please_review, appName, agreement, policy)
            val txtPrivacy = getString(R.string.agree_and_accept, agreement, policy)
            tip.text = txtPrivacy
            //设置点击事件监听
            val agreementStart = text.indexOf(agreement, 0)
            val agreementEnd = agreementStart + agreement.length
            val policyStart = text.indexOf(policy, 0)
            val policyEnd = policyStart + policy.length
            val style = SpannableString(text)

            style.setSpan(
                LinkSpan(this, 0),
                agreementStart,
                agreementEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            style.setSpan(
                LinkSpan(this, 1),
                policyStart, policyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            privacy.text = style
            // Without LinkMovementMethod the spans are drawn but taps on them are not delivered.
            privacy.movementMethod = LinkMovementMethod.getInstance()
            agree.setOnClickListener(ClickListener(1, this, mDialog))

            notAllow.setOnClickListener(CloseOrReloadClickListener(14, this))
            val mDialogRootView = mDialog.cancelListener as ViewGroup
            mDialogRootView.addView(mRootView.root)
            //是否可以点弹框外隐藏Dialog
            mDialog.setCancelable(false)
            mDialog.setCanceledOnTouchOutside(false)
            mDialog.show()
        }
    }

}
