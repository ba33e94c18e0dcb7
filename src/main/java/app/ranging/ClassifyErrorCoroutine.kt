/*
 * Fetches an access token and passes it a query callback built from the tag with mode 3. Failures
 * other than cancellation post an EXCEPTION result with an empty list to commonResult.
 */
package app.ranging

import kotlinx.coroutines.CancellationException
import androidx.lifecycle.MutableLiveData
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

suspend fun classifyErrorCoroutine(vm: ClassifyViewModel, tag: String) {
    try {
        vm.fetchAccessToken(ClassifyQueryLambda(vm, tag, 3))
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        (vm.commonResult as MutableLiveData<Any>).postValue(Pair(ResultStatus.EXCEPTION, emptyList<Any>()))
    }
}
