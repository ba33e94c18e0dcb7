package app.ranging

import kotlinx.coroutines.CancellationException
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

/**
 * Fetches the access token and then runs the classification query.
 * Any [Exception] posts [ResultStatus.EXCEPTION] to the query result LiveData.
 */
suspend fun classifyQueryCoroutine(viewModel: ClassifyViewModel, imageBase64: String?) {
    try {
        // The lambda is built with 0, so its results go to queryResultLazy, the same LiveData as
        // the exception path below.
        ClassifyViewModel.fetchAccessToken(viewModel, ClassifyQueryLambda(viewModel, imageBase64, 0))
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (e: Exception) {
        viewModel.queryResultLazy.value.postValue(Pair(ResultStatus.EXCEPTION, emptyList<Any>()))
    }
}
