package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.CommonClassifyFragment
import app.status.ResultStatus

/**
 * Delivers the pair straight to onClassifyResult without copying or filtering the list.
 */
internal class ClassifyFragmentResultReceiver(private val fragment: CommonClassifyFragment) :
    (Pair<ResultStatus, List<KeywordItem>>) -> Unit {
    override fun invoke(result : Pair<ResultStatus, List<KeywordItem>>) {
        fragment.onClassifyResult(result)
    }
}
