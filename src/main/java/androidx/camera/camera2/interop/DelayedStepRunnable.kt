package androidx.camera.camera2.interop

import android.app.Dialog
import com.ixrozo.scanner.StartupActivity

/**
 * A Runnable whose [mode] picks the step it runs on [target]; mode 20 opens home from the start screen
 * (its 5-second fallback), 25 dismisses a loading dialog.
 */
class DelayedStepRunnable(val mode: Int, val target: Any?) : Runnable {
    override fun run() {
        when (mode) {
            20 -> (target as StartupActivity).takeUnless { it.isDestroyed }?.enterHome()
            25 -> (target as Dialog).dismiss()
        }
    }
}
