package coroutines

import launch.withContextSafe
import app.coroutine.AppCoroutineScope
import app.coroutine.CoroutineScopeFactory
import runtime.ScopeCoroutine
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

fun createScope(): AppCoroutineScope {
    // A null parent gives the scope a root job that is not a child of any other job.
    val job = RootJob(null)
    // 确保调度器已初始化
    Dispatchers.default
    return AppCoroutineScope(job + CoroutineScopeFactory.dispatcher)
}

suspend fun <R> withScope(block: suspend ScopeCoroutine<R>.() -> R): R =
    suspendCoroutineUninterceptedOrReturn { uCont ->
        val coroutineScope = ScopeCoroutine<R>(uCont, uCont.context)
        withContextSafe(coroutineScope, coroutineScope, block)
    }
