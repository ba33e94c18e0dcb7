/*
 * Shows a one-button page whose button starts the pay SDK's sign-in with channel code 5 and passes
 * the outcome to a Callback. The host sets callback, usually through newInstance, before the
 * button is tapped; while it is null the result is dropped. Success hands over the User, which may
 * be null, and failure hands over the code and messageInfo.
 */
package com.callaren.phonelogin.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ixrozo.pay.R
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User

/** Sign-in with a Huawei account (the pay SDK's channel 5 sign-in). */
class HwLoginFrag : Fragment() {
    interface Callback {
        fun onLoginSuccess(user: User?)

        fun onLoginFail(code: Int, message: String)
    }

    var callback: Callback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.pl_frag_hw_login, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // requireViewById throws if the inflated layout has no btnOk.
        view.requireViewById<View>(R.id.btnOk).setOnClickListener { login() }
    }

    private fun login() {
        PaySdk.login(requireActivity(), 5, object : LoginListener {
            override fun onStart() {}

            override fun onSuccess(user: User?) {
                callback?.onLoginSuccess(user)
            }

            // Only messageInfo reaches the callback; the third argument, message, is not passed
            // on.
            override fun onError(code: Int, messageInfo: String, message: String) {
                callback?.onLoginFail(code, messageInfo)
            }
        })
    }

    companion object {
        /**
         * The callback lives only in this field, not in the arguments, so a fragment the framework
         * rebuilds through the empty constructor starts with callback null.
         */
        fun newInstance(callback: Callback) = HwLoginFrag().apply { this.callback = callback }
    }
}
