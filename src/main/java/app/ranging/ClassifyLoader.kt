/*
 * Suspend block that gives a ClassifyQueryLambda built from the view model and token to the view
 * model's fetchAccessToken. Any failure other than cancellation becomes an EXCEPTION status with
 * an empty list, posted to the shared classification result LiveData.
 */
package app.ranging

import kotlinx.coroutines.CancellationException
import androidx.lifecycle.MutableLiveData
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel
import kotlinx.coroutines.CoroutineScope

class ClassifyLoader(private val vm: ClassifyViewModel, private val accessToken: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        try {
            vm.fetchAccessToken(ClassifyQueryLambda(vm, accessToken, 1))
        } catch (cancellation: CancellationException) {
            // Rethrown so that coroutine cancellation keeps propagating instead of being reported
            // as a classification error.
            throw cancellation
        } catch (e: Exception) {
            val mld = vm.classifyResultLazy.value as MutableLiveData<Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>>>
            mld.postValue(ResultStatus.EXCEPTION to emptyList())
        }
    }
}
