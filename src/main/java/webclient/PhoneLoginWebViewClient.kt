package webclient

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** Mode 1, the agreement page: web links open in the page, other links (mail, phone) in their apps. */
class PhoneLoginWebViewClient(private val activity: Activity, private val mode: Int) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri: Uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: Exception) {
        }
        return true
    }
}
