package app.ranging

import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

/**
 * Posts a classification query result to the matching LiveData of the [ClassifyViewModel].
 */
class ClassifyLiveDataPoster(
    private val viewModel: ClassifyViewModel
) : (Pair<ResultStatus, List<*>?>) -> Unit {

    override fun invoke(result: Pair<ResultStatus, List<*>?>) {
        // postValue may be called from a background thread; observers receive the pair on the main
        // thread.
        viewModel.queryResultLazy.value.postValue(result)
    }
}
