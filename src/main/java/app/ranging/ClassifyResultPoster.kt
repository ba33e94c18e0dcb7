/*
 * Adapts a one-argument callback to the view model. The argument must be a Pair, or the cast
 * throws, and postValue publishes it on classifyResult from any thread.
 */
package app.ranging

import androidx.lifecycle.MutableLiveData
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

class ClassifyResultPoster(
    private val viewModel: ClassifyViewModel
) : Function1<Any?, Unit> {
    override fun invoke(pair: Any?) {
        val p = pair as Pair<*, *>
        (viewModel.classifyResult as MutableLiveData<Any>).postValue(p)
    }
}
