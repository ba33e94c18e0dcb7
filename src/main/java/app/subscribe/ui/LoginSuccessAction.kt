/*
 * Runs after a successful login. It shows the login-success toast, sets the activity result to
 * RESULT_OK and closes the activity.
 */
package app.subscribe.ui

import android.app.Activity
import android.widget.Toast
import com.base.subscribe.R
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.login.ALiLoginActivity

class LoginSuccessAction : (UserInfo) -> Unit {
    val activity: ALiLoginActivity

    constructor(activity: ALiLoginActivity){
        this.activity = activity
    }

    override fun invoke(userinfo: UserInfo) {
        val str_login_suc = R.string.str_login_suc
        Toast.makeText(activity, str_login_suc, Toast.LENGTH_SHORT).show()
        // The result is set before finish so that the caller receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
