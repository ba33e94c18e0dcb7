/*
 * Builds and collects a flow chain. An emitter made from count feeds a block flow, and each value
 * is passed through mapper by ActionInvoker within the given scope. source runs when the flow
 * completes, thrown errors are logged through VerifyErrorHandler, and collector receives the
 * mapped values.
 */
package app.device2

import app.setting.support.SuspendCollector
import coroutines.LaunchScope
import flows.BlockFlow
import flows.CatchFlow
import flows.CompletionFlow
import flows.MapFlow

class FlowCollectingLambda(
    private val count: Int,
    private val mapper: Function1<Any?, Any?>,
    private val source: Function0<Any?>,
    private val collector: Function1<Any?, Unit?>)
{

    suspend fun invoke(coroutine: LaunchScope) {
        val emitter = CountdownEmitter(this.count, null)
        val countdownFlow = BlockFlow(emitter)
        val invoker = ActionInvoker(this.mapper, coroutine, null)
        val mappedFlow = MapFlow(invoker, countdownFlow)
        val completionFlow = CompletionFlow(mappedFlow) { _, _ -> VerifyErrorHandler.invokeFunction(source) }
        val catchFlow = CatchFlow(completionFlow) { _, throwable -> VerifyErrorHandler.handleError(throwable) }
        catchFlow.collect(SuspendCollector(1, this.collector))
    }
}
