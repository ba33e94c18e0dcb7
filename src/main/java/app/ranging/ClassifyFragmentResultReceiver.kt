/*
 * Lets a classification result pair be delivered as a plain function call, with every call
 * forwarding the status and optional object list as is to onClassifyResult.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.CommonClassifyFragment
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse

internal class ClassifyFragmentResultReceiver(private val fragment: CommonClassifyFragment) :
    (Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) -> Unit {
    override fun invoke(result : Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) {
        fragment.onClassifyResult(result)
    }
}
