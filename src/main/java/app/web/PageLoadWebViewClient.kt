/*
 * Reports WebView page progress to two optional callbacks: loadingListener gets true when a page
 * starts or a navigation is checked, and false when it finishes, fails or is handed off, while
 * errorListener fires on load errors. Navigations to schemes not starting with https and other
 * than http or file go to an external app instead.
 */
package app.web

import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PageLoadWebViewClient : WebViewClient() {
    var loadingListener: ((Boolean) -> Unit)? = null
    var errorListener: (() -> Unit)? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadingListener?.invoke(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        loadingListener?.invoke(true)
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest?, error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        error?.toString()
        loadingListener?.invoke(false)
        errorListener?.invoke()
    }

    /**
     * Loading is flagged true before the scheme is checked, so web schemes rely on the later page
     * callbacks to reset it.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        loadingListener?.invoke(true)
        request?.url?.scheme?.let { scheme ->
            request.url.toString()
            // Schemes that are not web or file pages are handed to an external app
            if (!scheme.startsWith("https") && scheme != "http" && scheme != "file") {
                try {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = request.url
                    }
                    val context = view?.context
                    if (context != null) {
                        // When no app can handle the URI nothing starts, yet the navigation is
                        // still claimed by returning true.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        }
                        loadingListener?.invoke(false)
                        return true
                    }

                } catch (_: Exception) {
                    // After an exception the method falls through to the default handling.
                    loadingListener?.invoke(false)
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request)
    }
}
