/*
 * Shows the subscription feature screen with its status-bar spacer, account area, back button and
 * notice link. The source argument is read in onCreate. The binding is inflated in onCreateView,
 * and the views are wired in onViewCreated. User info is fetched again on every resume, and
 * UserInfoLambda gets the result.
 */
package com.base.subscribe.module.product

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import com.base.subscribe.UserManager
import com.base.subscribe.dialog.VipBindWarnDialog
import com.base.subscribe.module.login.ALiLoginActivity
import com.base.subscribe.module.notice.MemberNoticeActivity
import app.log.Logger
import common.SubFeatureBinding
import app.subscribe.ui.UserInfoLambda
import app.report.ReportManager
import app.util.AppUtils2

class SubFeatureFragment : Fragment() {

    /**
     * Assigned only in onCreateView, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: SubFeatureBinding

    @Keep
    companion object {

        private const val TAG = "SubFeatureFragment"

        @JvmStatic
        fun newInstance(source: String = ""): SubFeatureFragment {
            return SubFeatureFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SOURCE, source)
                }
            }
        }

        const val EXTRA_SOURCE = "source"
    }

    private fun initStatus() {
        val status = viewBinding.viewStatus
        // Size the status bar placeholder to the top system inset
        ViewCompat.setOnApplyWindowInsetsListener(status) { _, insets ->
            val height = insets.systemWindowInsetTop
            status.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.height = height
            }
            // Returned unconsumed, so child views still receive the insets.
            insets
        }
    }


    var mSource = ""

    fun doLogin() {
        ALiLoginActivity.launch(context)
    }

    fun initView() {
        initStatus()
        viewBinding.apply {
            back.setOnClickListener { onBackClick() }
            userInfoArea.setOnClickListener { onVipClick() }
            tvVipInstructions.setOnClickListener { onNoticeClick() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The fallback applies only when the key is missing or null, as with arguments not
            // built by newInstance.
            mSource = getString(EXTRA_SOURCE, "setting_page")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = SubFeatureBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a login finished in another activity shows up on return.
        parseUserInfo()
    }

    fun parseUserInfo() {
        UserManager.fetchUserInfo(UserInfoLambda(this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger.log("XhReport", "event = pay_show")
        // Logged always, but reported only when running in the process ReportManager names.
        if (AppUtils2.isCurrentProcess(ReportManager.context, ReportManager.processName())) {
            ReportManager.report("pay_show", null, false)
        }
        initView()
    }

    /**
     * Does nothing for a logged-in user; a VIP who is not logged in sees the warning dialog first,
     * and login starts only from its callback.
     */
    fun onVipClick() {
        if (!UserManager.isLogin()) {
            if (UserManager.isVip()) {
                // Context is null once the fragment is detached, and then the click is ignored.
                context?.apply {
                    VipBindWarnDialog(this) { doLogin() }.show()
                }
            } else {
                doLogin()
            }
        }
    }

    fun onBackClick() {
        // Finishes the whole host activity rather than popping this fragment.
        activity?.apply { finish() }
    }

    fun onNoticeClick() {
        context?.also {
            ContextCompat.startActivity(it, Intent(it, MemberNoticeActivity::class.java), null)
        }
    }
}
