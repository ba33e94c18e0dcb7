package app.coroutine

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts the app's coroutines with kotlinx-coroutines and keeps the application context.
 */
class CoroutineLauncher {
    companion object {
        /** The application context, set by [init] when the app starts. */
        @JvmStatic
        lateinit var mContext: Context

        @JvmStatic
        fun init(context: Context) {
            mContext = context.applicationContext ?: context
        }

        /**
         * Launches [block] in [scope]. Bit 1 of [mask] leaves [context] at its default, bit 2
         * leaves [start] at its default.
         */
        @JvmStatic
        fun launch(
            scope: CoroutineScope,
            context: CoroutineContext? = null,
            start: CoroutineStart? = null,
            block: suspend CoroutineScope.() -> Unit,
            mask: Int = 0
        ): Job = scope.launch(
            context.takeIf { mask and 1 == 0 } ?: EmptyCoroutineContext,
            start.takeIf { mask and 2 == 0 } ?: CoroutineStart.DEFAULT,
            block
        )

        @JvmStatic
        fun launch(scope: CoroutineScope, context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
            scope.launch(context, block = block)

        @JvmStatic
        fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
            scope.launch(block = block)
    }
}
