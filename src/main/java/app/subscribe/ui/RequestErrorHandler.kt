/*
 * Acts as a coroutine context element that receives uncaught coroutine exceptions and passes each
 * one to a callback chosen by kind: kind 0 reads lambda2 from a LambdaHolder owner, and any other
 * kind reads callback from a LoginRequestBuilder owner.
 */
package app.subscribe.ui

import kotlinx.coroutines.CoroutineExceptionHandler
import app.task.LoginRequestBuilder
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 协程异常处理元素：按 kind 把异常转交给所持对象上的回调，回调为空时忽略。
 */
class RequestErrorHandler(
    @JvmField val owner: Any?,
    @JvmField val kind: Int,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        when (kind) {
            0 -> {
                val callback = (owner as LambdaHolder).lambda2
                // A null callback means the exception is dropped here, neither rethrown nor
                // logged.
                if (callback != null) {
                    (callback as Function1<Throwable, Any?>).invoke(exception)
                }
            }
            else -> {
                val callback = (owner as LoginRequestBuilder).callback as Function1<Throwable, Any?>?
                callback?.invoke(exception)
            }
        }
    }
}
