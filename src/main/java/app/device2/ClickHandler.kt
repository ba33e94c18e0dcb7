/*
 * Routes clicks by the integer type given at construction, casting target to what that type
 * expects: a PhoneLoginViewDelegate for types 0, 1 and 2, and a CountdownButtons for any other
 * type. Types 0 and 1 report to the shared PhoneLoginHelper callback. Type 1 may show a privacy
 * dialog instead of logging in. A type paired with the wrong target throws ClassCastException when
 * the cast is reached.
 */
package app.device2

import android.view.View
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.page.PlNoteLoginActivity
import R.LoginCallback
import widget.CountdownButtons
import widget.CountdownTimerImpl

class ClickHandler(val type: Int, val target: Any) : View.OnClickListener {

    override fun onClick(v: View) {

        when (type) {

            //返回
            0 -> {
                // Cancel is reported before the page is closed. With no callback set, the page
                // still closes.
                PhoneLoginHelper.mPlCallback?.let { cb ->
                    (cb as LoginCallback).onCancel("one_key_login")
                }
                val viewProvider = target as PhoneLoginViewDelegate
                viewProvider.config.authHelper.quitLoginPage()
            }

            //验证码登录
            2 -> {
                PlNoteLoginActivity.startNoteLogin(
                    (target as PhoneLoginViewDelegate).config.activity
                )
            }

            //一键登录
            1 -> {
                //确认一键登录
                PhoneLoginHelper.mPlCallback?.let { cb ->
                    //执行逻辑
                    run {
                        val provider = target as PhoneLoginViewDelegate
                        // Nothing in this branch runs while no callback is set. With the privacy
                        // check on, onLogin is called only when oneKeyPrivacyState is true;
                        // otherwise a dialog is shown and login waits.
                        if (provider.config.needPrivacyCheck) {
                            //需要用户协议勾选
                            if (PhoneLoginHelper.oneKeyPrivacyState) {
                                //已经勾选协议，执行回调逻辑
                                cb.onLogin("one_key_login")
                            } else {
                                //未勾选协议，弹出提示框
                                PlDialogBase(
                                    provider.config.activity, PrivacyCallback()).show()
                            }
                        } else {
                            cb.onLogin("one_key_login")
                        }
                    }
                }
            }

            //获取验证码按钮
            else -> {
                val timer = (target as CountdownButtons).timer

                // With a null timer the click is ignored and the button stays enabled. Otherwise
                // the view is disabled and re-enabled 256 ms later on the shared handler, so a
                // second tap in that window does nothing.
                timer?.let { t ->
                    //防抖动，不可连续点击
                    v.isEnabled = false
                    CountdownButtons.handler.postDelayed({ v.isEnabled = true }, 256L)

                    val box = target as CountdownButtons
                    // The buttons are compared by reference, so a view that is neither button only
                    // gets the debounce.
                    if (v == box.firstButton) {
                        //重置冷却时间
                        val impl = t as CountdownTimerImpl
                        synchronized(impl) {
                            impl.resetCountdown()
                        }
                    } else if (v == box.secondButton) {
                        (t as CountdownTimerImpl).onSecondaryClick(box)
                    }
                }
            }
        }

    }
}
