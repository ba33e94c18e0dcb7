/*
 * For clickType 0 a click calls clickPrivacy on the login activity, and for any other value it
 * calls clickProtocol; code goes to BaseClickListener.
 */
package app.subscribe.ui

import android.view.View

import com.base.subscribe.module.login.ALiLoginActivity

class LoginLinkClickListener(
    private val activity: ALiLoginActivity,
    code: Int,
    private val clickType: Int
) : BaseClickListener(code) {

    override fun onClick(v: View) {
        when (clickType) {
            0 -> activity.clickPrivacy()
            else -> activity.clickProtocol()
        }
    }
}
