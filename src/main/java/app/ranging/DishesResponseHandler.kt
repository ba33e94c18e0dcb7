/*
 * Runs a dish classification call and converts its response into the common result shape passed to
 * onResult. Objects scoring under 0.01 are dropped. A successful response with at least one
 * remaining object reports SUC. Otherwise the response's error code is stored on the view model
 * and FAIL is reported with an empty list. Any non-cancellation exception, including a failed cast
 * of the response, reports EXCEPTION.
 */
package app.ranging

import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse
import com.ixrozo.scanner.identify.main.api.response.DishesClassifyResponse
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class DishesResponseHandler(private val callFn: suspend () -> Any?, private val onResult: Function1<Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>>, Unit>, private val vm: ClassifyViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val resp = callFn() as DishesClassifyResponse

            val items = resp.objectList
                ?.filter { it.objScore >= 0.01f }
                ?.map { r ->
                    CommonClassifyResponse.ObjectResult().apply {
                        // For example, objName Rice with calorie 130 becomes Rice(130cal/100g);
                        // without hasCalorie the name is kept unchanged.
                        objName = if (r.hasCalorie) "${r.objName}(${r.calorie}cal/100g)" else r.objName
                        objScore = r.objScore
                    }
                }

            if (resp.isSuccess() && items != null && items.size > 0) {
                onResult(ResultStatus.SUC to items)
            } else {
                vm.errorCode.value = resp.errorCode
                onResult(ResultStatus.FAIL to emptyList())
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than reported as EXCEPTION.
            throw e
        } catch (e: Exception) {
            onResult(ResultStatus.EXCEPTION to emptyList())
        }
    }

}
