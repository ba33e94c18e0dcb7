/*
 * Adapts an HTTP call for a suspend service method, and unit picks the path. When unit is true,
 * the call is enqueued with a kind-1 ContinuationCallback, which resumes with the body or a
 * CompletionError. On that path, cancelling the coroutine cancels the call. Otherwise the waiting
 * is left to CoroutineSupport.awaitResult. Both paths start on the caller's continuation, taken
 * from the last argument, and return either an immediate result or the suspension marker.
 */
package app.network

import coroutines.CoroutineSupport
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Call.Factory
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

internal class SuspendAdapter(serviceContext: ServiceContext, coreCallFactory: Factory, callAdapters: CallAdapterSet, private val callFactory: RequestCallFactory,private val unit: Boolean): BaseCallAdapter(serviceContext, coreCallFactory, callAdapters) {
    override fun adapt(httpCall: HttpCall, args: Array<Any>) :Any? {
        val call = callFactory.create(httpCall) as Call
        // The last argument is the caller's continuation
        @Suppress("UNCHECKED_CAST")
        val continuation = args[args.size - 1] as Continuation<Any?>
        try {
            // The kind-1 callback and the kind-1 handler are used together on this branch.
            if(unit){
                return suspend {
                    suspendCancellableCoroutine<Any?> { continuation: CancellableContinuation<Any?> ->
                        continuation.invokeOnCancellation(CallCancelHandler(call, 1))
                        call.enqueue(ContinuationCallback(continuation, 1))
                    }
                }.startCoroutineUninterceptedOrReturn(continuation)
            }
            // Non-unit calls skip the local callback and cancellation wiring and defer to
            // CoroutineSupport.awaitResult.
            return suspend { CoroutineSupport.awaitResult(call) }.startCoroutineUninterceptedOrReturn(continuation)
        } catch (e: VirtualMachineError) {
            // VirtualMachineError, ThreadDeath and LinkageError are thrown straight out of adapt
            // instead of going through the continuation.
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (e: Throwable) {
            // Every other Throwable, including other Errors, goes to
            // CoroutineSupport.rethrowSuspended in a block started on the caller's continuation.
            return suspend { CoroutineSupport.rethrowSuspended(e) }.startCoroutineUninterceptedOrReturn(continuation)
        }
    }
}
