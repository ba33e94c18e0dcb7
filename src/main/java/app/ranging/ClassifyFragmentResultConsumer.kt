/*
 * Wraps a CommonClassifyFragment as a function that takes a status and an optional object-result
 * list and hands the pair straight to onClassifyResult, with no filtering or conversion.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.CommonClassifyFragment
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse

internal class ClassifyFragmentResultConsumer(private val fragment: CommonClassifyFragment) :
    (Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) -> Unit {
    override fun invoke(result : Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) {
        fragment.onClassifyResult(result)
    }
}
