/*
 * Callback that publishes a classification status and object list to the view model's lazily held
 * result LiveData. postValue may be called from any thread, and when several values are posted
 * before the main thread handles them, only the last one is delivered.
 */
package app.ranging

import androidx.lifecycle.MutableLiveData
import app.status.ResultStatus
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse
import com.ixrozo.scanner.identify.main.module.classify.ClassifyViewModel

class ResultPoster(private val vm: ClassifyViewModel) : Function1<Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>>, Unit> {
    override fun invoke(p: Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>>) {
        val mld = vm.classifyResultLazy.value as MutableLiveData<Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>>>
        mld.postValue(p)
    }
}
