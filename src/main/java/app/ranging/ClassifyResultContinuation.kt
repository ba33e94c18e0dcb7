/*
 * Carries the suspended state of ClassifyViewModel.ClassifyObject and drives it forward once the
 * call it awaited completes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation of [ClassifyViewModel.ClassifyObject]: on resume it re-enters the function with its saved state.
 */
class ClassifyResultContinuation(
    @JvmField val modelAdd: ClassifyViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var savedModel: ClassifyViewModel? = null
    var result: Result<Any?> = Result.success(null)
    @JvmField var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before re-entry so the function can pick up the awaited call's outcome.
        this.result = result
        // Marks label with its sign bit so the re-entered function recognises a resume rather than
        // a new call.
        label = label or Int.MIN_VALUE
        val classifyObject = ClassifyViewModel::ClassifyObject as (ClassifyViewModel, String?, String?, Continuation<Any?>) -> Any?
        return classifyObject(modelAdd, null, null, this)
    }
}
