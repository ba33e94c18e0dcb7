/*
 * Adapts an HTTP call for a suspend service method. The caller's continuation arrives as the last
 * argument. adapt builds the Call, then starts a suspending block directly on that continuation.
 * The block enqueues the call with a kind-2 ContinuationCallback, which resumes with the whole
 * Response. If the coroutine is cancelled, the call is cancelled too. adapt returns either an
 * immediate result or the suspension marker from startCoroutineUninterceptedOrReturn.
 */
package app.network

import coroutines.CoroutineSupport
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call.Factory
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class BodySuspendAdapter(serviceContext: ServiceContext, coreCallFactory: Factory, callAdapters: CallAdapterSet, private val callFactory: RequestCallFactory): BaseCallAdapter(serviceContext, coreCallFactory, callAdapters) {
    override fun adapt(httpCall: HttpCall, args: Array<Any>) :Any? {
        val call = callFactory.create(httpCall) as Call
        // The last argument is the caller's continuation
        @Suppress("UNCHECKED_CAST")
        val continuation = args[args.size - 1] as Continuation<Any?>
        // Exceptions thrown while starting, such as from enqueue, are not thrown out of adapt.
        // They are passed to CoroutineSupport.rethrowSuspended in a block started on the same
        // continuation. Errors are not caught.
        try {
            return suspend {
                suspendCancellableCoroutine<Any?> { continuation: CancellableContinuation<Any?> ->
                    continuation.invokeOnCancellation(CallCancelHandler(call, 2))
                    call.enqueue(ContinuationCallback(continuation, 2))
                }
            }.startCoroutineUninterceptedOrReturn(continuation)
        } catch (e: Exception) {
            return suspend { CoroutineSupport.rethrowSuspended(e) }.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
