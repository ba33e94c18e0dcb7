/*
 * Carries out three WebChromeClient callbacks for a host view, where kind picks the behaviour. For
 * kind 0, the callback first goes to the client's own handler, then updates the
 * WebClientActivity's slow progress bar or title. Kind 1 works through CountdownButtons and its
 * CountdownTimerImpl controller, and takes that timer's lock while reading the page's prompt or
 * title.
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
import app.countdown.CountdownButtons
import app.countdown.CountdownTimerImpl
import app.runnable.UiRunnable
import com.base.subscribe.module.web.WebClientActivity

/**
 * The branches of ProgressWebChromeClient for kinds 0 (WebClientActivity) and 1 (CountdownButtons).
 * No code in this project creates those kinds yet and their hosts are not in the build, so they
 * wait here, out of the build (build/excluded.txt), until their hosts exist.
 */
object ProgressWebChromeClientHosts {
    /**
     * Returns true only for kind 1, which cancels every prompt it sees, so the page gets no value
     * back; other kinds return false and leave the prompt to default handling. For kind 1, a null
     * message or result throws at the !! checks.
     */
    fun onJsPrompt(host: KeyEvent.Callback, kind: Int, message: String?, result: JsPromptResult?): Boolean = when (kind) {
        1 -> {
            val countdownTimer = (host as CountdownButtons).controller as CountdownTimerImpl
            synchronized(countdownTimer) {
                // Only a message that both starts with <head> and contains sdk_result_code: queues
                // UiRunnable 3 on the activity's UI thread.
                if (message!!.startsWith("<head>") && message.contains("sdk_result_code:")) {
                    countdownTimer.activity.runOnUiThread(UiRunnable(3, countdownTimer))
                }
                result!!.cancel()
            }
            true
        }
        else -> false
    }

    fun onProgressChanged(client: WebChromeClient, host: KeyEvent.Callback, kind: Int, view: WebView?, i: Int) {
        when (kind) {
            0 -> {
                client.onProgressChanged(view, i)
                val mSlowlyProgressBar = (host as WebClientActivity).mSlowlyProgressBar
                if (mSlowlyProgressBar != null) {
                    val progressBar = mSlowlyProgressBar.progressBar
                    val progress = progressBar.progress
                    // The first report at 100 or more fades the bar out; isFinished stops later
                    // 100 reports from fading it again. Trace: at 40, a report of 70 animates 40
                    // to 70 over 300 ms; a report of 100 then sets 100 at once and fades alpha
                    // from 1 to 0 over 1500 ms.
                    if (i >= 100 && !mSlowlyProgressBar.isFinished) {
                        mSlowlyProgressBar.isFinished = true
                        progressBar.progress = i
                        // Read back after setting, so the update listener gets the value
                        // ProgressBar actually holds after clamping to its max.
                        val finalProgress = progressBar.progress
                        val animator = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f)
                        animator.duration = 1500L
                        animator.interpolator = DecelerateInterpolator()
                        animator.addUpdateListener(ProgressUpdateListener(finalProgress, 0, mSlowlyProgressBar))
                        animator.addListener(ProgressAnimatorListener(mSlowlyProgressBar, 1))
                        animator.start()
                    } else {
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
                    // Above 90 the bar turns INVISIBLE (4) and keeps its space. At 90 or below, a
                    // hidden bar becomes VISIBLE (0) and is set to i: 95 hides it, and a later 20
                    // shows it again at 20.
                    if (i > 90) {
                        progressButtons.progressBar.visibility = 4
                    } else {
                        if (progressButtons.progressBar.visibility == 4) progressButtons.progressBar.visibility = 0
                        progressButtons.progressBar.progress = i
                    }
                } else {
                    // With showProgress off, every report sets the bar to GONE (8), which frees
                    // its space.
                    progressButtons.progressBar.visibility = 8
                }
            }
        }
    }

    fun onReceivedTitle(client: WebChromeClient, host: KeyEvent.Callback, kind: Int, view: WebView?, title: String?) {
        when (kind) {
            0 -> {
                client.onReceivedTitle(view, title)
                (host as WebClientActivity).viewBinder.tvTitle.text = title
            }
            1 -> {
                val clazz = host as CountdownButtons
                val countdownTimer = clazz.controller as CountdownTimerImpl
                synchronized(countdownTimer) {
                    // A title that starts with http, or that the current URL ends with, is
                    // skipped, and the title bar keeps its text; title must be non-null here.
                    if (!title!!.startsWith("http") && !clazz.getUrl().endsWith(title)) {
                        countdownTimer.titleBar.title.text = title
                    }
                }
            }
        }
    }
}
