package com.base.subscribe.module.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.subscribe.ui.LoginLinkClickListener
import app.subscribe.ui.LoginSuccessAction
import com.base.subscribe.R
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.web.WebClientActivity
import com.tools.pay.LoginListener
import com.tools.pay.PaySdk
import com.tools.pay.entity.User

/**
 * Sign-in with the Alipay account (pay channel 1) once the privacy policy and user protocol are
 * agreed to. Success ends with RESULT_OK (LoginSuccessAction), back with RESULT_CANCELED.
 */
class ALiLoginActivity : AppCompatActivity() {
    lateinit var viewBinding: AliLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = AliLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setResult(RESULT_CANCELED)
        viewBinding.back.setOnClickListener { finish() }
        viewBinding.btnLogin.setOnClickListener { login() }
        val text = SpannableStringBuilder(getString(R.string.sub_str_login_agree))
        text.append(getString(R.string.str_privacy_policy), LoginLinkClickListener(this, getColor(R.color.pay_color_btn), 0), 33)
        text.append("、")
        text.append(getString(R.string.str_user_protocol), LoginLinkClickListener(this, getColor(R.color.pay_color_btn), 1), 33)
        viewBinding.tvAgreement.text = text
        viewBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
    }

    fun login() {
        if (!viewBinding.checkBox.isChecked) {
            Toast.makeText(this, R.string.sub_str_login_agree_first, Toast.LENGTH_SHORT).show()
            return
        }
        PaySdk.login(this, 1, object : LoginListener {
            override fun onStart() {}
            override fun onSuccess(user: User?) {
                user?.let { LoginSuccessAction(this@ALiLoginActivity)(UserInfo.of(it)) }
            }
            override fun onError(code: Int, messageInfo: String, message: String) {
                Toast.makeText(this@ALiLoginActivity, messageInfo, Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun clickPrivacy() = WebClientActivity.start(this, getString(R.string.sub_url_privacy), getString(R.string.str_privacy_policy))

    fun clickProtocol() = WebClientActivity.start(this, getString(R.string.sub_url_user_agreement), getString(R.string.str_user_protocol))

    companion object {
        /** A null context starts nothing. */
        fun launch(context: Context?) {
            context?.let { it.startActivity(Intent(it, ALiLoginActivity::class.java)) }
        }
    }
}
