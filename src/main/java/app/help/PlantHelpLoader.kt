/*
 * Fetches the help article list and posts the outcome to viewModel.helpData as a status pair. It
 * posts SUC with the result, FAIL with null when the response reports failure, and EXCEPTION with
 * null when the call or the cast throws.
 */
package app.help

import app.status.ResultStatus

import com.ixrozo.scanner.identify.main.api.response.PlantHelpResponse
import com.ixrozo.scanner.identify.main.module.plant.PlantViewModel

suspend fun PlantHelpLoader(viewModel: PlantViewModel) {
    try {
        with(
            viewModel.api.fetchArticleList() as PlantHelpResponse,
        ) {
            if (isSuccess) {
                viewModel.helpData.postValue(Pair(ResultStatus.SUC, result))
            } else {
                viewModel.helpData.postValue(Pair(ResultStatus.FAIL, null))
            }
        }
    } catch (e: Exception) {
        viewModel.helpData.postValue(Pair(ResultStatus.EXCEPTION, null))
    }
}
