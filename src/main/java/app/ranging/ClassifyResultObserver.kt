/*
 * Posts every classification status and list it receives to the view model's result LiveData, so
 * observers get the value on the main thread.
 */
package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel
import app.status.ResultStatus

internal class ClassifyResultObserver(private val viewModel: ClassifyViewModel) :
    (Pair<ResultStatus, List<*>?>) -> Unit {
    override fun invoke(result : Pair<ResultStatus, List<*>?>) {
        viewModel.lazyResultData.value.postValue(result)
    }
}
