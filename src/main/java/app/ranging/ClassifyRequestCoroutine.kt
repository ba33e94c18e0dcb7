package app.ranging

import app.status.ResultStatus
import kotlin.coroutines.cancellation.CancellationException
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

/**
 * Runs a classification [request] and passes the outcome to [callback].
 *
 * Results scoring below 0.01 are dropped. A successful response with remaining
 * results gives [ResultStatus.SUC]; otherwise the error code is stored in
 * [ClassifyViewModel.errorCode] and [ResultStatus.FAIL] is reported. Any
 * [Exception] other than cancellation reports [ResultStatus.EXCEPTION].
 */
suspend fun classifyRequestCoroutine(
    request: suspend () -> Any?, callback: (Pair<ResultStatus, List<*>?>) -> Unit, vm: ClassifyViewModel
) {
    try {
        val response = request() as CommonClassifyResponse
        // A score of exactly 0.01 is kept, and 0.009 is dropped. A null objectList stays null and
        // leads to FAIL.
        val filteredList = response.objectList?.filterNot { it.objScore < 0.01f }

        // A successful response whose scores are all filtered out is still reported as FAIL.
        if (response.isSuccess() && filteredList != null && filteredList.size > 0) {
            callback(Pair(ResultStatus.SUC, filteredList))
        } else {
            // The error code is stored before FAIL is reported, so the FAIL handler can read it
            // for its toast.
            vm.errorCode.value = response.errorCode
            callback(Pair(ResultStatus.FAIL, emptyList<Any>()))
        }
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (throwable: Exception) {
        callback(Pair(ResultStatus.EXCEPTION, emptyList<Any>()))
    }
}
