package notice

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows toasts on the main thread. Calls are posted on [handler] under [token], so a newer call
 * can drop one still waiting; [current] is the toast on screen, cancelled when the next shows.
 */
class NoticeStrategy {
    var application: Application? = null
    val token = Any()
    var current: Toast? = null

    companion object {
        @JvmField val handler = Handler(Looper.getMainLooper())
    }
}
