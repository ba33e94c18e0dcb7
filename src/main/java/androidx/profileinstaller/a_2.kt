package androidx.profileinstaller

import app.dialog2.ShareDialog

/**
 * Share progress for document [a] of [d]; [b] 1 is the only mode: shows "a+1 / size" in dialog [c].
 */
class a_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Any?, @JvmField val d: Any?) : Runnable {
    override fun run() {
        (c as ShareDialog).updateProgress(a + 1, (d as List<*>).size)
    }
}
