/*
 * Shows a web page in a full-screen WebView under a title bar, with a transparent status bar drawn
 * over the layout. onCreate styles the window, inflates the binding, and wires the insets, the
 * back button and a ConnectivityMonitor holding the progress bar. It then loads the URL from
 * WebActivityViewInitializer into a configured WebView, or finishes at once if that URL is null.
 * onDestroy blanks and destroys the WebView, then empties and drops the monitor's lists.
 */
package com.callaren.phonelogin.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.camera.core.impl.SystemBarPaddingListener
import androidx.core.view.ViewCompat
import androidx.navigation.CloseOrReloadClickListener
import com.callaren.phonelogin.PhoneLoginHelper
import app.device2.WebActivityViewInitializer
import app.subscribe.ui.ProgressWebChromeClient
import util.KeyboardHeightTracker
import webclient.PhoneLoginWebViewClient
import app.net.ConnectivityMonitor

/**
 * 带标题栏和进度条的 WebView 页面, 标题取自 "title" extra
 */
class PhoneLoginWebClientActivity : Activity() {

    companion object {
        const val DEFAULT_MODE = 0

        /** Opens the page; extras "url" and "title". */
        fun openPhoneLoginWeb(context: Context, extras: Bundle) {
            context.startActivity(Intent(context, PhoneLoginWebClientActivity::class.java).putExtras(extras))
        }
    }

    /**
     * All three are created on first access; if onCreate returned early, the first touch of
     * mWebView in onDestroy creates the WebView only to destroy it.
     */
    private val binding by lazy { WebActivityViewInitializer.createBinding(this) }
    private val mWebView by lazy { WebActivityViewInitializer.createWebView(this) }
    private val url by lazy { WebActivityViewInitializer.getUrl(this) }

    var webState: ConnectivityMonitor? = null
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val window = window
        // Translucent status is cleared and bar backgrounds are enabled so the transparent
        // statusBarColor takes effect. LAYOUT_FULLSCREEN lays content under the status bar, which
        // is why the root layout gets an insets listener, and LIGHT_STATUS_BAR asks for dark
        // status icons.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT

        setContentView(binding.root)

        KeyboardHeightTracker(this)

        // 设置Padding
       val px = binding.rootLayout
        ViewCompat.setOnApplyWindowInsetsListener(px, SystemBarPaddingListener(25, px))

        binding.progressBar.visibility = View.INVISIBLE
        // The monitor starts with no network, two empty lists that onDestroy later clears, and the
        // hidden progress bar.
        webState = ConnectivityMonitor(0).apply {
            networkAvailable = false
            callback = ArrayList<Any>()
            payload = ArrayList<Any>()
            connectivityManager = binding.progressBar
        }

        binding.titleText.text = intent.getStringExtra("title")
        binding.backButton.setOnClickListener(CloseOrReloadClickListener(25, this))

        // With no URL the activity finishes and nothing below runs, so no WebView is added or
        // loaded.
        url?: return finish()
            binding.webContainer.addView(mWebView, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT))

            mWebView.settings.apply {
                javaScriptEnabled = true
                javaScriptCanOpenWindowsAutomatically = true
                useWideViewPort = true
                loadWithOverviewMode = true
                textZoom = 100
                setSupportZoom(true)
                builtInZoomControls = false
                displayZoomControls = false
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                databaseEnabled = true
                allowFileAccess = true
                savePassword = false
                loadsImagesAutomatically = true
                defaultTextEncodingName = "utf-8"
            }

            // The !! cannot fail here because the lazy url was already checked for null above.
            mWebView.loadUrl(url!!)
            mWebView.webViewClient = PhoneLoginWebViewClient(this, 1)
            mWebView.webChromeClient = ProgressWebChromeClient(this, 2)

            // This switch is process-wide, so it covers every WebView in the app, and it is turned
            // on only when isLogPrint is set.
            if (PhoneLoginHelper.isLogPrint) {
                WebView.setWebContentsDebuggingEnabled(true)
            }

    }


    /**
     * The page is blanked and history cleared, then the view is removed from its container and any
     * other parent, and destroy() comes last, once the view is out of the hierarchy.
     */
    override fun onDestroy() {
        // 清理资源
        mWebView.apply {
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            binding.webContainer.removeAllViews()
            (parent as? ViewGroup)?.removeView(this)
            destroy()
        }
        // 清理队列
        webState?.run {
            (callback as ArrayList<*>?)?.let { set ->
                set.clear()
                callback = null
            }
            // 清理负载标记
            (payload as ArrayList<*>?)?.let { field ->
                field.clear()
                payload = null
            }

        }
        // Each list is cleared before its field is nulled, and the monitor itself is released
        // before super.onDestroy.
        webState=null

        super.onDestroy()
    }
}
