package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.CommonClassifyFragment
import app.status.ResultStatus

/**
 * Forwards the result directly; callers must be on a thread the fragment accepts.
 */
internal class ClassifyFragmentResultConsumer(private val fragment: CommonClassifyFragment) :
    (Pair<ResultStatus, List<KeywordItem>>) -> Unit {
    override fun invoke(result : Pair<ResultStatus, List<KeywordItem>>) {
        fragment.onClassifyResult(result)
    }
}
