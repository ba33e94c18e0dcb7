package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.CommonClassifyFragment
import app.status.ResultStatus

/**
 * Hands the result to the fragment as-is, on whichever thread invokes it.
 */
internal class ClassifyFragmentResultHandler(private val fragment: CommonClassifyFragment) :
    (Pair<ResultStatus, List<KeywordItem>>) -> Unit {
    override fun invoke(result : Pair<ResultStatus, List<KeywordItem>>) {
        fragment.onClassifyResult(result)
    }
}
