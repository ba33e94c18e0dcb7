package com.base.subscribe.module.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.base.subscribe.R

/** A protocol or notice page: the url in a WebView under a title bar with a back button. */
class WebClientActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sub_activity_web_client)
        requireViewById<TextView>(R.id.title_bar_title).text = intent.getStringExtra(EXTRA_TITLE)
        requireViewById<View>(R.id.title_bar_back).setOnClickListener {
            if (webView.canGoBack()) webView.goBack() else onBackPressedDispatcher.onBackPressed()
        }
        webView = requireViewById(R.id.webView)
        webView.webViewClient = WebViewClient()
        intent.getStringExtra(EXTRA_URL)?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        @JvmStatic
        fun start(context: Context, url: String?, title: String?) {
            val intent = Intent(context, WebClientActivity::class.java)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun open(context: Context, url: String?, title: String?) = start(context, url, title)

        @JvmStatic
        fun openWeb(context: Context, url: String?, title: String?) = start(context, url, title)

        @JvmStatic
        fun startActivity(context: Context, url: String?, title: String?) = start(context, url, title)
    }
}
