/*
 * Helpers that start coroutines on one shared MainScope, each choosing its dispatcher and sending
 * uncaught exceptions to an optional error callback. Each returns the Job so callers can cancel
 * it.
 */
package com.base.subscribe.utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared by all three helpers, so cancelling this scope cancels every job they started.
 */
val mainScope = MainScope()

/**
 * 延时后在主线程执行
 */
public fun handleDelay(
    block: suspend CoroutineScope.() -> Unit,
    delayMillis: Long,
    error: ((Throwable) -> Unit)?
): Job = mainScope.launch(
    CoroutineExceptionHandler { _, throwable -> error?.invoke(throwable) } + Dispatchers.Main,
) {
    // Only the wait runs on IO, and block resumes on Main afterwards. For example, 500 runs block
    // on the main thread after about half a second.
    withContext(Dispatchers.IO) { delay(delayMillis) }
    block.invoke(this)
}

/**
 * IO操作
 */
public fun handleIO(
    block: suspend CoroutineScope.() -> Unit,
    error: ((Throwable) -> Unit)?
): Job = mainScope.launch(
    CoroutineExceptionHandler { _, throwable -> error?.invoke(throwable) } + Dispatchers.IO,
) {
    // A null error callback still installs the handler, so a failure here is dropped silently.
    block.invoke(this)
}

/**
 * 主线程操作
 */
public fun handleUI(
    block: suspend CoroutineScope.() -> Unit,
    error: ((Throwable) -> Unit)?
): Job = mainScope.launch(
    CoroutineExceptionHandler { _, throwable -> error?.invoke(throwable) } + Dispatchers.Main,
) {
    block.invoke(this)
}
