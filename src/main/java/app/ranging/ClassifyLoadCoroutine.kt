/*
 * Fetches an access token and passes it a query callback built from the Base64 string with mode 2.
 * Other failures post an EXCEPTION result with an empty list to classifyResult.
 */
package app.ranging

import kotlinx.coroutines.CancellationException
import androidx.lifecycle.MutableLiveData
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

suspend fun classifyLoadCoroutine(vm: ClassifyViewModel, base64: String) {
    try {
        vm.fetchAccessToken(ClassifyQueryLambda(vm, base64, 2))
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        (vm.classifyResult as MutableLiveData<Any>).postValue(Pair(ResultStatus.EXCEPTION, emptyList<Any>()))
    }
}
