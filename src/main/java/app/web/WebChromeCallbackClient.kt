package app.web

import android.webkit.WebChromeClient
import android.webkit.WebView

/** Tells its listener when the page has loaded completely (progress 100). */
class WebChromeCallbackClient : WebChromeClient() {
    private var listener: (() -> Unit)? = null

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (newProgress >= 100) listener?.invoke()
    }
}
