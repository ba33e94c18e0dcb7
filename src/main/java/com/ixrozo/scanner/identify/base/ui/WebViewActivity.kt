/*
 * Screen that shows a URL passed by intent extras in a WebView under an AIToolBar. onCreate looks
 * up both views by id, throws if either is missing, finishes early on an empty URL, then sets the
 * title, optional WebView settings and clients before loading. Back presses walk the WebView's
 * history before leaving the screen.
 */
package com.ixrozo.scanner.identify.base.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.DualViewBinding
import app.web.ActivityFlagSetter
import app.web.PageLoadWebViewClient
import app.web.WebChromeCallbackClient
import pay.ui.dialog.TransparentStatusBarActivity

class WebViewActivity : TransparentStatusBarActivity() {
    private lateinit var viewBinding : DualViewBinding
    var loaded = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view: View = layoutInflater.inflate(2131427419, null, false)
        // Holds the id being searched, so the exception names whichever view was not found first.
        var missingId = 2131231870
        val toolBar = ViewBindings.findChildViewById<AIToolBar>(view, 2131231870)
        if (toolBar != null) {
            missingId = 2131232087
            val webView = ViewBindings.findChildViewById<WebView>(view, 2131232087)
            if (webView != null) {
                viewBinding = DualViewBinding(view as ConstraintLayout, toolBar, webView, 6)
                setContentView(viewBinding.rootLayout)
                val intent = intent
                val url = intent.getStringExtra("url")
                // TextUtils.isEmpty is true for both null and "", so the page load below always
                // receives a non-empty URL.
                if (TextUtils.isEmpty(url)) {
                    finish()
                    return
                }
                val titleString = intent.getStringExtra("title_string")
                (viewBinding.firstView as AIToolBar).setTitle(titleString)
                (viewBinding.firstView as AIToolBar).adjustStatusBarHeight()
                val enableJS = intent.getBooleanExtra("enable_js", false)
                // Defaults to true; when false, neither the settings nor the page-load client are
                // applied, so loaded is never updated and stays false.
                val enableClient = intent.getBooleanExtra("enable_client", true)

                val client = PageLoadWebViewClient()
                // loaded mirrors the flag the page-load client reports.
                client.loadingListener = { flag ->
                    loaded = flag
                }
                client.errorListener = ActivityFlagSetter(this, 0)
                if (enableClient) {
                    (viewBinding.secondView as WebView).settings.apply {
                        saveFormData = false
                        cacheMode = WebSettings.LOAD_NO_CACHE
                        savePassword = false
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        setSupportZoom(false)
                        javaScriptEnabled = enableJS
                    }
                    (viewBinding.secondView as WebView).setWebViewClient(client)
                }
                // The chrome client is installed whatever enable_client says.
                val viewClient = WebChromeCallbackClient()
                viewClient.setListener(ActivityFlagSetter(this, 1))
                (viewBinding.secondView as WebView).webChromeClient = viewClient
                (viewBinding.secondView as WebView).loadUrl(url?:"")
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBackPressed() {
        // Goes back within the page history when there is any, otherwise falls through to normal
        // back handling.
        if (viewBinding.secondView as WebView? != null && (viewBinding.secondView as WebView).canGoBack()) {
            (viewBinding.secondView as WebView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
