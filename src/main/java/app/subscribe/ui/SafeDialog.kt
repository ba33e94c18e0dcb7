package app.subscribe.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.WindowManager

/**
 * Wraps [show] so callers never face a [android.view.WindowManager.BadTokenException]
 * from a dead token of Activity.
 */
abstract class SafeDialog(ctx: Context, theme: Int) : Dialog(ctx, theme) {

    // Kept for the guard in show().
    val hostContext: Context = ctx

    /**
     * Final so subclasses cannot skip the guard.
     */
    final override fun show() {
        val host = hostContext
        // Showing on a finishing or destroyed activity would fail with a dead window token.
        if (host is Activity && (host.isFinishing || host.isDestroyed)) {
            return
        }
        // The activity can still die between the check and the show, so the exception is caught
        // too.
        try {
            super.show()
        } catch (e: WindowManager.BadTokenException) {
            // token is dead; silently skip
        }
    }
}
