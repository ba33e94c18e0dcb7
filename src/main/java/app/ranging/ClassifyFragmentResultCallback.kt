package app.ranging

import com.ixrozo.scanner.identify.main.module.classify.CommonClassifyFragment
import app.status.ResultStatus

/**
 * Forwards status and keywords together, unchanged, on the caller's thread.
 */
internal class ClassifyFragmentResultCallback(private val fragment: CommonClassifyFragment) :
    (Pair<ResultStatus, List<KeywordItem>>) -> Unit {
    override fun invoke(result : Pair<ResultStatus, List<KeywordItem>>) {
        fragment.onClassifyResult(result)
    }
}
