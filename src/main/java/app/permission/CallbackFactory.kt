/*
 * Provides shared no-argument functions: kinds 1 and 3 do nothing and return Unit, serving as
 * empty grant or denial callbacks, while kind 4 builds a Handler bound to the main looper.
 */
package app.permission

import android.os.Handler
import android.os.Looper

internal class CallbackFactory private constructor(
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> Unit
        1 -> Unit
        2 -> Unit
        3 -> Unit
        4 -> Handler(Looper.getMainLooper())
        else -> Unit
    }

    companion object {
        val noOpCallback = CallbackFactory(1)
        val noOpDeniedCallback = CallbackFactory(3)
        val mainHandlerProvider = CallbackFactory(4)
    }
}
