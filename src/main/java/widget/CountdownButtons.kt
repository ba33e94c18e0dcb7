package widget

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.widget.TextView

/** Two buttons over one resend countdown: the first restarts it, the second stops it. */
class CountdownButtons(@JvmField val firstButton: TextView, @JvmField val secondButton: TextView, seconds: Int) {
    @JvmField var timer: CountdownTimerImpl? = CountdownTimerImpl(firstButton, seconds)

    companion object {
        @JvmField val handler = Handler(Looper.getMainLooper())
    }
}

/** Counts the first button down a second at a time; it stays disabled until the count ends. */
class CountdownTimerImpl(private val button: TextView, private val seconds: Int) {
    private val idleText = button.text
    private var running: CountDownTimer? = null

    fun resetCountdown() {
        running?.cancel()
        button.isEnabled = false
        running = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(left: Long) {
                button.text = "${left / 1000}s"
            }

            override fun onFinish() = stop()
        }.start()
    }

    fun onSecondaryClick(box: CountdownButtons) {
        running?.cancel()
        stop()
    }

    private fun stop() {
        button.text = idleText
        button.isEnabled = true
    }
}
