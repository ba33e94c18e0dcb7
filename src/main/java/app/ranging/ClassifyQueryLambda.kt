/*
 * Receives the access token from the token fetch that classifyQueryCoroutine starts, and
 * additionalParam picks which of six classification pipelines to start; classifyQueryCoroutine
 * passes 0. Each branch either starts its pipeline (through ClassifyViewModel.launchCoroutine with
 * a fetch/poster pair, or through CoroutineLauncher on viewModelScope) or, when the token is null,
 * posts NULL_TOKEN with an empty list. Every branch has its own result LiveData, so observers of
 * one pipeline never see another pipeline's outcome.
 */
package app.ranging

import androidx.lifecycle.viewModelScope
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

/**
 * Runs the classification query selected by [additionalParam] once the access token
 * is known. A null token posts [ResultStatus.NULL_TOKEN] to the matching result LiveData.
 */
class ClassifyQueryLambda(
    private val viewModel: com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel,
    private val imageBase64: String?,
    private val additionalParam: Int
) : (String?) -> Unit {

    override fun invoke(token: String?) {
        when (additionalParam) {
            // Branches 0, 1 and 2 assert imageBase64 with !!, so a caller choosing them must
            // supply a non-null image whenever a token arrives.
            0 -> {
                if (token != null) {
                    ClassifyViewModel.launchCoroutine(
                        viewModel,
                        ClassifyFetchCoroutine(viewModel, token, imageBase64!!),
                        ClassifyLiveDataPoster(viewModel)
                    )
                } else {
                    val nullTokenResult: Pair<ResultStatus, List<*>?> = Pair(ResultStatus.NULL_TOKEN, emptyList<Any>())
                    // Posting an empty list rather than null keeps the Pair shape the same as the
                    // FAIL and EXCEPTION results.
                    viewModel.queryResultLazy.value.postValue(nullTokenResult)
                }
            }
            1 -> {
                if (token != null) {
                    val classifyCall = ClassifyCall(viewModel, token, imageBase64!!)
                    val resultPoster = ResultPoster(viewModel)
                    // DishesResponseHandler receives both the call and the poster, so it runs the
                    // request and reports the result inside one launched block.
                    app.coroutine.CoroutineLauncher.launch(viewModel.viewModelScope, block = DishesResponseHandler(classifyCall, resultPoster, viewModel))
                } else {
                    viewModel.dishesResultLazy.value.postValue(Pair(ResultStatus.NULL_TOKEN, emptyList<Any>()))
                }
            }
            2 -> {
                if (token != null) {
                    ClassifyViewModel.launchCoroutine(
                        viewModel,
                        ClassifyFetch(viewModel, token, imageBase64!!),
                        ClassifyResultPoster(viewModel)
                    )
                } else {
                    viewModel.fetchResultLazy.value.postValue(Pair(ResultStatus.NULL_TOKEN, emptyList<Any>()))
                }
            }
            3 -> {
                if (token != null) {
                    // Branch 3 passes imageBase64 through as nullable, unlike branches 0 to 2.
                    app.coroutine.CoroutineLauncher.launch(viewModel.viewModelScope, block = { classifyCommonCoroutine(viewModel, token, imageBase64) })
                } else {
                    viewModel.commonResult.postValue(Pair(ResultStatus.NULL_TOKEN, emptyList<Any>()))
                }
            }
            4 -> {
                if (token != null) {
                    app.coroutine.CoroutineLauncher.launch(viewModel.viewModelScope, block = ClassifyDataLambda(viewModel, token, imageBase64))
                } else {
                    viewModel.objectResult.postValue(Pair(ResultStatus.NULL_TOKEN, emptyList<Any>()))
                }
            }
            else -> {
                if (token != null) {
                    ClassifyViewModel.launchCoroutine(
                        viewModel,
                        ClassifyRequestLambda(viewModel, token, imageBase64),
                        ClassifyResultObserver(viewModel)
                    )
                } else {
                    val nullTokenResult: Pair<ResultStatus, List<*>?> = Pair(ResultStatus.NULL_TOKEN, emptyList<Any>())
                    viewModel.requestResultLazy.value.postValue(nullTokenResult)
                }
            }
        }
    }
}
