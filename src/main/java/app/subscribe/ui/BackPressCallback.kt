package app.subscribe.ui

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.ranging.ClassifyResultFragment
import app.device2.LoginLogUtil
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag

/**
 * Created enabled, so it intercepts every back press while registered.
 */
class BackPressCallback(
    private val mode: Int,
    private val target: Any
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (mode) {
            2 -> {
                val fragment = target as ClassifyResultFragment
                // Once ready, back leaves the activity; before that it only pops the nav stack.
                if (fragment.isReady) {
                    fragment.requireActivity().finish()
                } else {
                    fragment.findNavController().popBackStack()
                }
            }
            3 -> {
                LoginLogUtil.log("PhoneLoginHelper", "inputPhone - handleOnBackPressed")
                // The login callback is told of the cancel before the activity finishes.
                var helper = PhoneLoginHelper.mPlCallback
                if (helper != null) {
                    helper.onCancel("sms_login")
                }
                (target as PlPhoneInputFrag).requireActivity().finish()
            }
            else -> {
                LoginLogUtil.log("PhoneLoginHelper", "inputPhone - handleOnBackPressed")
                var helper = PhoneLoginHelper.mPlCallback
                if (helper != null) {
                    helper.onCancel("sms_login")
                }
                (target as PlNoSmsFrag).requireActivity().finish()
            }
        }
    }
}
