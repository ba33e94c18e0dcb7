package androidx.profileinstaller

import app.dialog2.ShareDialog

/**
 * Share progress for document [index] of [documents]; [mode] 1 is the only mode: shows "index+1 / size" in dialog [dialog].
 */
class ShareProgressTask(@JvmField val index: Int, @JvmField val mode: Int, @JvmField val dialog: Any?, @JvmField val documents: Any?) : Runnable {
    override fun run() {
        (dialog as ShareDialog).updateProgress(index + 1, (documents as List<*>).size)
    }
}
