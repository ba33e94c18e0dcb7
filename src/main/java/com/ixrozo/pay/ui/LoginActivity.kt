/*
 * Hosts the phone login fragment under a white status bar, with a spacer view sized to the status
 * bar height. When the fragment manager has restored the fragment, only a fresh LoginCallback
 * bound to this activity is attached. Otherwise a new fragment is added.
 */
package com.ixrozo.pay.ui

import android.graphics.Color
import android.os.Bundle
import com.ixrozo.pay.R
import com.ixrozo.pay.base.ui.BaseTranslateStatusBarActivity
import com.callaren.phonelogin.login.HwLoginFrag
import databinding.BannerViewBinding
import util.StatusBarUtil

class LoginActivity : BaseTranslateStatusBarActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var binding: BannerViewBinding

    /**
     * Computed on the first getStatusBarHeight call and then cached; onCreate queries
     * StatusBarUtil directly instead.
     */
    private val statusBarHeightLazy = lazy {
        StatusBarUtil.getHeight(this)
    }

    fun getStatusBarHeight() = (statusBarHeightLazy.value)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = BannerViewBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
            statusBarSpace.layoutParams.height = StatusBarUtil.getHeight(this@LoginActivity)
        }

        window.statusBarColor = Color.WHITE
        // A non-null result means the fragment came back from saved state, so adding another would
        // stack a duplicate.
        val restored = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? HwLoginFrag
        if (restored != null) {
            restored.callback = LoginCallback(this)
            return
        }
        val loginFrag = HwLoginFrag.newInstance(LoginCallback(this))
        supportFragmentManager.beginTransaction().apply {
            add(R.id.fragmentContainer, loginFrag)
        }.commitAllowingStateLoss()
    }
}
