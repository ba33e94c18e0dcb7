/*
 * Callable wrapper around a CommonClassifyFragment: invoking it with a status and optional
 * object-result list delivers that same pair to the fragment's onClassifyResult.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.CommonClassifyFragment
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse

internal class ClassifyFragmentResultListener(private val fragment: CommonClassifyFragment) :
    (Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) -> Unit {
    override fun invoke(result : Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) {
        fragment.onClassifyResult(result)
    }
}
