/*
 * Drives a page-loading progress bar for a PhoneLoginWebClientActivity. Every kind takes the same
 * branch, casting host to that activity and using its webState. Below 100, or once
 * networkAvailable is already set, the bar animates from its shown value to the new one over 300
 * ms. The first report of 100 or more sets the bar, marks networkAvailable and fades the bar out
 * over 1500 ms. onJsPrompt and onReceivedTitle only defer to WebChromeClient.
 */
package app.subscribe.ui

import android.animation.ObjectAnimator
import android.view.KeyEvent
import android.view.animation.DecelerateInterpolator
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import app.device2.ProgressAnimatorListener
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

/**
 * 按 kind 区分宿主的 WebChromeClient：0 为 WebClientActivity，1 为 CountdownButtons，
 * 其他为 PhoneLoginWebClientActivity。
 */
class ProgressWebChromeClient(
    @JvmField val host: KeyEvent.Callback,
    @JvmField val kind: Int,
) : WebChromeClient() {

    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean = when (kind) {
        else -> super.onJsPrompt(view, url, message, defaultValue, result)
    }

    override fun onProgressChanged(view: WebView?, i: Int) {
        when (kind) {
            else -> {
                super.onProgressChanged(view, i)
                // This follows the same steps as kind 0, but on webState with
                // ProgressAnimatorListener.
                val webState = (host as PhoneLoginWebClientActivity).webState
                // With no webState, progress changes are ignored after the superclass call.
                if (webState != null) {
                    val progressBar = webState.connectivityManager as ProgressBar
                    // The current value is read before any change, so the 300 ms animation starts
                    // from what is on screen.
                    val progress = progressBar.progress
                    // networkAvailable acts as a once-only flag. For example, two reports of 100
                    // fade the bar only the first time; the second runs the plain animation from
                    // 100 to 100.
                    if (i >= 100 && !webState.networkAvailable) {
                        webState.networkAvailable = true
                        progressBar.progress = i
                        // The value is read back after setting, so any clamping by the ProgressBar
                        // to its max is reflected in finalProgress.
                        val finalProgress = progressBar.progress
                        val animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f)
                        animator.duration = 1500L
                        animator.interpolator = DecelerateInterpolator()
                        // The updater and listener get kind 1 on the fade path, while the plain
                        // progress path uses listener kind 0.
                        animator.addUpdateListener(ProgressAnimatorUpdater(finalProgress, 1, webState))
                        animator.addListener(ProgressAnimatorListener(webState, 1))
                        animator.start()
                    } else {
                        val animator = ObjectAnimator.ofInt(progressBar, "progress", progress, i)
                        animator.duration = 300L
                        animator.interpolator = DecelerateInterpolator()
                        animator.addListener(ProgressAnimatorListener(webState, 0))
                        animator.start()
                    }
                }
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        when (kind) {
            else -> {
                super.onReceivedTitle(view, title)
            }
        }
    }
}
