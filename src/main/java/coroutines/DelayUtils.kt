/*
 * Cancellable suspensions: one that waits forever until cancelled, and a delay resumed by a
 * scheduler.
 */
package coroutines

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// suspends until cancelled
suspend fun awaitCancellation(): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { uCont ->
        val cont = CancellableContinuationImpl(1, uCont.intercepted())
        cont.initCancellability()
        cont.getResult()
    }
}


suspend fun delay(timeMillis: Long) {
    if (timeMillis <= 0) return // don't delay
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        val cont = CancellableContinuationImpl(1, uCont.intercepted())
        cont.initCancellability()
        // A delay of 0 or less returned before suspending. Long.MAX_VALUE schedules nothing, so
        // only cancellation ends it. The scheduler is the interceptor when it implements
        // DelayScheduler, and DefaultDelay.instance otherwise.
        if (timeMillis < Long.MAX_VALUE) { // Long.MAX_VALUE waits forever
            val scheduler = cont.context[ContinuationInterceptor] as? DelayScheduler
            (scheduler ?: DefaultDelay.instance).scheduleResumeAfterDelay(timeMillis, cont)
        }
        cont.getResult()
    }
}
