/*
 * Adapts the fragment to the function type for a classification result, so each invocation passes
 * the status and optional object list directly to the fragment's onClassifyResult.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.CommonClassifyFragment
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse

internal class ClassifyFragmentResultHandler(private val fragment: CommonClassifyFragment) :
    (Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) -> Unit {
    override fun invoke(result : Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) {
        fragment.onClassifyResult(result)
    }
}
