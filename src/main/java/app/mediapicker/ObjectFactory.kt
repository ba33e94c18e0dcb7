/*
 * Builds a fresh object on every invoke for lazy delegates, selected by kind code. Each lazy
 * holding one of these shared factories therefore gets its own Handler, list or
 * FolderFilterAdapter. Unknown kinds fall back to an empty list.
 */
package app.mediapicker

import android.os.Handler

internal class ObjectFactory(private val kind: Int) : Function0<Any> {
    companion object {
        val HANDLER = ObjectFactory(0)
        val FOLDER_LIST = ObjectFactory(1)
        val MEDIA_LIST = ObjectFactory(2)
        val FOLDER_ADAPTER = ObjectFactory(3)
        val UNIT = ObjectFactory(4)
        val ITEM_LIST = ObjectFactory(5)
    }
    override fun invoke(): Any = when (kind) {
        0 -> Handler()
        1, 2, 5 -> ArrayList<Any>()
        3 -> FolderFilterAdapter()
        4 -> Unit
        else -> ArrayList<Any>()
    }
}
