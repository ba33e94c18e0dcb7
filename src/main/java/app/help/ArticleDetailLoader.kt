/*
 * Fetches one article's details by id and posts the outcome to viewModel.detailData as a status
 * pair. It posts SUC with the result, FAIL with null when the response reports failure, and
 * EXCEPTION with null when the call or the cast throws.
 */
package app.help

import app.status.ResultStatus

import com.ixrozo.scanner.identify.main.api.response.ArticleDetailResponse
import com.ixrozo.scanner.identify.main.module.plant.PlantViewModel

suspend fun ArticleDetailLoader(viewModel: PlantViewModel, id: Long) {
    try {
        with(
            viewModel.api.fetchArticleDetail(id) as ArticleDetailResponse,
        ) {
            if (isSuccess) {
                viewModel.detailData.postValue(Pair(ResultStatus.SUC, result))
            } else {
                viewModel.detailData.postValue(Pair(ResultStatus.FAIL, null))
            }
        }
    } catch (e: Exception) {
        viewModel.detailData.postValue(Pair(ResultStatus.EXCEPTION, null))
    }
}
