/*
 * Exposes CoroutineLauncher.mContext as a Context through a static getter, a property and a
 * function call.
 */
package app.runtime

import android.content.Context
import app.coroutine.CoroutineLauncher

object AppContextHolder : () -> Context {
    @JvmStatic
    fun getAppContext(): Context = CoroutineLauncher.mContext

    @JvmStatic
    val context: Context
        get() = getAppContext()

    override fun invoke(): Context = getAppContext()
}
