package androidx.camera.camera2.interop

import android.app.Dialog

/**
 * A Runnable whose [mode] picks the step it runs on [target]; mode 25 dismisses a loading dialog.
 */
class c_2(val mode: Int, val target: Any?) : Runnable {
    override fun run() {
        when (mode) {
            25 -> (target as Dialog).dismiss()
        }
    }
}
