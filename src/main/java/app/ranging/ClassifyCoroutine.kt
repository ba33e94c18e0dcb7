/*
 * Runs a classification for an image path through fetchAccessToken; any failure other than
 * cancellation posts an EXCEPTION status with an empty list.
 */
package app.ranging

import kotlinx.coroutines.CancellationException
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel
import app.status.ResultStatus

suspend fun ClassifyViewModel.classifyCoroutine(path: String) {
    try {
        this.fetchAccessToken(ClassifyQueryLambda(this, path, 5))
    } catch (cancellation: CancellationException) {
        // Rethrown so that coroutine cancellation still propagates instead of being posted as an
        // error.
        throw cancellation
    } catch (t: Exception) {
        lazyResultData.value.postValue(Pair(ResultStatus.EXCEPTION, listOf<Any>()))
    }
}
