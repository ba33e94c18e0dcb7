/*
 * Starts an access-token fetch that continues into a classify query for the stored image, and
 * turns any non-cancellation failure into an EXCEPTION result paired with an empty list.
 */
package app.ranging

import kotlinx.coroutines.CancellationException
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel
import kotlinx.coroutines.CoroutineScope
import app.status.ResultStatus

class ClassifyLoadLambda(
    private val viewModel: ClassifyViewModel,
    private val imageBase64: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            viewModel.fetchAccessToken(ClassifyQueryLambda(viewModel, imageBase64, 4))
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (e: Exception) {
            viewModel.objectResult.postValue(ResultStatus.EXCEPTION to emptyList<Any>())
        }
    }
}
