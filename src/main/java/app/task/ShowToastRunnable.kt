package app.task

import android.widget.Toast
import notice.NoticeStrategy
import o2.ToastRequest

/**
 * Shows the requested toast with the style's gravity and offsets, replacing the one on screen.
 */
class ShowToastRunnable(private val strategy: NoticeStrategy, private val params: ToastRequest) : Runnable {
    override fun run() {
        val context = strategy.application ?: return
        strategy.current?.cancel()
        val toast = Toast.makeText(context, params.text, if (params.duration == 1) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
        params.style?.let { toast.setGravity(it.gravity, it.xOffset, it.yOffset) }
        strategy.current = toast
        toast.show()
    }
}
