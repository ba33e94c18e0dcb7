/*
 * Waits for this job to finish and returns its result, or throws the cause if it failed. If the
 * job has already finished, it answers without suspending. Otherwise it suspends the caller until
 * a completion handler registered on the job resumes it.
 */
package coroutines

import cancellation.CancellationHandlers
import jobs.JobCompletion
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

open class AwaitableJob(parent: CoroutineContext?, active: Boolean) : JobSupport(parent, active), Awaitable {
    override suspend fun awaitValue(): Any? {
        while (true) { // lock-free loop on state
            val state = this.state
            if (state !is IncompleteState) { // already completed
                if (state is FailedState) { // completed exceptionally -- throw
                    throw state.cause
                }
                return CoroutineSupport.unboxState(state) // succeed!
            }
            // A negative result from tryStart loops back to re-read the state. A result of 0 or
            // more means the job is started and not yet complete, so the caller suspends.
            if (tryStart(state) >= 0) break // started or already active -- go suspend
        }

        // suspend until completion
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            val cont = AwaitContinuation(uCont.intercepted(), this)
            cont.initCancellability()
            val handle = JobCompletion.invokeOnCompletion(this, true, ResumeAwaitHandler(cont, 1))
            CancellationHandlers.disposeOnCancellation(cont, CancelDisposer(2, handle))
            cont.getResult()
        }
    }

}
