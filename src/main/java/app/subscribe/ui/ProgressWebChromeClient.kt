package app.subscribe.ui

import android.animation.ObjectAnimator
import android.view.KeyEvent
import android.view.animation.DecelerateInterpolator
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import app.anim.StateAnimatorListener
import app.countdown.CountdownButtons
import app.countdown.CountdownTimerImpl
import app.runnable.UiRunnable
import com.base.subscribe.module.web.WebClientActivity
import com.callaren.phonelogin.web.PhoneLoginWebClientActivity

/**
 * 按 kind 区分宿主的 WebChromeClient：0 为 WebClientActivity，1 为 CountdownButtons，
 * 其他为 PhoneLoginWebClientActivity。
 */
class ProgressWebChromeClient(
    @JvmField val host: KeyEvent.Callback,
    @JvmField val kind: Int,
) : WebChromeClient() {

    /**
     * Only kind 1 intercepts prompts. It always cancels the prompt and returns true, so the page
     * never receives a value. Other kinds use default handling.
     */
    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean = when (kind) {
        1 -> {
            val countdownTimer = (host as CountdownButtons).controller as CountdownTimerImpl
            // This lock on the timer is also taken by onReceivedTitle for kind 1.
            synchronized(countdownTimer) {
                // Only a message that starts with "<head>" and contains "sdk_result_code:" posts
                // UiRunnable(3) to the UI thread.
                if (message!!.startsWith("<head>") && message.contains("sdk_result_code:")) {
                    countdownTimer.activity.runOnUiThread(UiRunnable(3, countdownTimer))
                }
                result!!.cancel()
            }
            true
        }
        else -> super.onJsPrompt(view, url, message, defaultValue, result)
    }

    override fun onProgressChanged(view: WebView?, i: Int) {
        when (kind) {
            0 -> {
                super.onProgressChanged(view, i)
                val mSlowlyProgressBar = (host as WebClientActivity).mSlowlyProgressBar
                if (mSlowlyProgressBar != null) {
                    val progressBar = mSlowlyProgressBar.progressBar
                    val progress = progressBar.progress
                    // isFinished makes the fade run once. A later report of 100 falls through to
                    // the 300 ms progress animation instead.
                    if (i >= 100 && !mSlowlyProgressBar.isFinished) {
                        mSlowlyProgressBar.isFinished = true
                        // The bar is set to the final value before fading, so it shows full while
                        // alpha goes from 1 to 0 over 1500 ms.
                        progressBar.progress = i
                        val finalProgress = progressBar.progress
                        val animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f)
                        animator.duration = 1500L
                        animator.interpolator = DecelerateInterpolator()
                        animator.addUpdateListener(ProgressUpdateListener(finalProgress, 0, mSlowlyProgressBar))
                        animator.addListener(ProgressAnimatorListener(mSlowlyProgressBar, 1))
                        animator.start()
                    } else {
                        // Otherwise progress animates from its current value to i over 300 ms.
                        val animator = ObjectAnimator.ofInt(progressBar, "progress", progress, i)
                        animator.duration = 300L
                        animator.interpolator = DecelerateInterpolator()
                        animator.addListener(ProgressAnimatorListener(mSlowlyProgressBar, 0))
                        animator.start()
                    }
                }
            }
            1 -> {
                val progressButtons = host as CountdownButtons
                if (progressButtons.settings.showProgress) {
                    // Above 90 the bar becomes INVISIBLE (4). At 90 or below it is made VISIBLE
                    // (0) again and updated. With showProgress off it is GONE (8).
                    if (i > 90) {
                        progressButtons.progressBar.visibility = 4
                    } else {
                        if (progressButtons.progressBar.visibility == 4) progressButtons.progressBar.visibility = 0
                        progressButtons.progressBar.progress = i
                    }
                } else {
                    progressButtons.progressBar.visibility = 8
                }
            }
            else -> {
                super.onProgressChanged(view, i)
                // This follows the same steps as kind 0, but on webState with
                // StateAnimatorListener.
                val webState = (host as PhoneLoginWebClientActivity).webState
                if (webState != null) {
                    val progressBar = webState.progressBar as ProgressBar
                    val progress = progressBar.progress
                    if (i >= 100 && !webState.isFinished) {
                        webState.isFinished = true
                        progressBar.progress = i
                        val finalProgress = progressBar.progress
                        val animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f)
                        animator.duration = 1500L
                        animator.interpolator = DecelerateInterpolator()
                        animator.addUpdateListener(ProgressUpdateListener(finalProgress, 1, webState))
                        animator.addListener(StateAnimatorListener(webState, 1))
                        animator.start()
                    } else {
                        val animator = ObjectAnimator.ofInt(progressBar, "progress", progress, i)
                        animator.duration = 300L
                        animator.interpolator = DecelerateInterpolator()
                        animator.addListener(StateAnimatorListener(webState, 0))
                        animator.start()
                    }
                }
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        when (kind) {
            0 -> {
                super.onReceivedTitle(view, title)
                (host as WebClientActivity).viewBinder.tvTitle.text = title
            }
            1 -> {
                val clazz = host as CountdownButtons
                val countdownTimer = clazz.controller as CountdownTimerImpl
                synchronized(countdownTimer) {
                    // A title is shown only when it is not a URL and not the end of the current
                    // URL. Otherwise the title bar keeps its text.
                    if (!title!!.startsWith("http") && !clazz.getUrl().endsWith(title)) {
                        countdownTimer.titleBar.title.text = title
                    }
                }
            }
            else -> {
                super.onReceivedTitle(view, title)
            }
        }
    }
}
