package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.CommonClassifyFragment
import app.status.ResultStatus

/**
 * Passes the pair through unchanged; no thread switch happens before onClassifyResult.
 */
internal class ClassifyFragmentResultListener(private val fragment: CommonClassifyFragment) :
    (Pair<ResultStatus, List<KeywordItem>>) -> Unit {
    override fun invoke(result : Pair<ResultStatus, List<KeywordItem>>) {
        fragment.onClassifyResult(result)
    }
}
