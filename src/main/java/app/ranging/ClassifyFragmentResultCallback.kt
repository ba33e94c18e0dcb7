/*
 * Function object that forwards a classification status and its optional object-result list,
 * unchanged, to the fragment's onClassifyResult, so the fragment can be passed wherever such a
 * callback is expected.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.CommonClassifyFragment
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse

internal class ClassifyFragmentResultCallback(private val fragment: CommonClassifyFragment) :
    (Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) -> Unit {
    override fun invoke(result : Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) {
        fragment.onClassifyResult(result)
    }
}
