/*
 * Adapts LoginCallback events to SubMultiProductsFragment. A login start closes the phone login
 * page, refreshes the UI and starts a PaySdkManager login that reports to SubLoginListener.
 * Success fetches the user in the fragment's lifecycle scope, and failure maps the error to a
 * toast.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import R.LoginCallback
import com.base.subscribe.PaySdkManager
import com.ixrozo.pay.R
import com.ixrozo.pay.ui.SubMultiProductsFragment
import com.callaren.phonelogin.PhoneLoginHelper
import kotlinx.coroutines.launch

class SubLoginCallbackAdapter (
    private val fragment: SubMultiProductsFragment,
    private val activity: FragmentActivity
) : LoginCallback() {

    override fun onLoginStart(type: String) {
        // Does nothing once the fragment is detached, since it needs the fragment's activity as a
        // context.
        fragment.activity?.let { ctx ->
            PhoneLoginHelper.closeLoginPage()
            fragment.runActivityUiRefresh()
            PaySdkManager.loginHuaWei(
                ctx,
                SubLoginListener(fragment, ctx)
            )
        }
    }

    override fun onLoginSuccess(type: String) {
        fragment.lifecycleScope.launch {
            fetchUserAndNotify(fragment, activity)
        }
    }

    override fun onLoginFailed(type: String, code: String, reason: String, msg: String) {
        // One-key login failures show their own toast and skip the code mapping.
        if (type == "one_key_login") {
            SubMultiProductsFragment.showToast(
                fragment,
                R.string.o_k_l_f_s_t_s_l
            )
            return
        }
        // The key joins code and reason with an underscore. For example, code "401" and reason
        // "H4002" give "401_H4002", which selects R.string.v_c_e, and any unlisted pair selects
        // R.string.l_f.
        val errId = when ("${code}_$reason") {
            "300_H3017" -> {
                R.string.b_f
            }

            "401_H4002" -> {
                R.string.v_c_e
            }

            "-1_net_err" -> {
                R.string.l_p_f
            }

            else -> {
                R.string.l_f
            }
        }
        SubMultiProductsFragment.showToast(fragment, errId)
    }
}
