package app.ranging

import android.widget.Toast
import app.report.ReportManager
import app.status.ResultStatus
import com.ixrozo.scanner.R
import com.ixrozo.scanner.identify.main.api.response.ObjectClassifyResponse
import com.ixrozo.scanner.identify.main.module.classify.ObjectClassifyFragment

/**
 * Handles a classification result for [ObjectClassifyFragment].
 *
 * Hides the crop progress indicator and reports the outcome. On success it
 * shows the results; otherwise it shows an error toast.
 */
class ClassifyResultCallback(
    private val fragment: ObjectClassifyFragment
) : (Pair<ResultStatus, List<ObjectClassifyResponse.ObjectResult>?>) -> Unit {

    /**
     * The progress indicator is hidden before branching, so it stops whatever status arrives.
     */
    override fun invoke(result: Pair<ResultStatus, List<ObjectClassifyResponse.ObjectResult>?>) {
        val status = result.first

        // Stop the crop scanning progress indicator
        fragment.showCropProgress(false)

        when (status) {
            ResultStatus.SUC -> {
                // hasResult is set before the resultUri check, so it stays true even when no
                // results are shown.
                fragment.isReady = true
                ReportManager.reportParam("success", "qry_data_ss", "${fragment.source}")

                // Map each ObjectResult to a ResultItem
                result.second?.map { objectResult ->
                    KeywordItem(
                        objectResult.objName ?: "",
                        objectResult.objScore.toDouble(),
                        0
                    )
                }.let { items ->
                    // Only show results while resultUri is set
                    if (fragment.resultUri != null) {
                        // A success with a null list still calls showResults, with an empty list.
                        fragment.showResults(items ?: emptyList())
                    }
                }
            }

            ResultStatus.FAIL -> {
                // Here the source is part of the event name; the success report passes it as a
                // separate value.
                ReportManager.reportParam("fail", "qry_data_fl_${fragment.source}", "识别失败")

                // Show the error message with the current error code from the ViewModel
                Toast.makeText(
                    fragment.context,
                    fragment.getString(2131886088, fragment.viewModel.errorCode.value.toString()),
                    Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                // Every status other than SUC and FAIL ends up here, including NULL_TOKEN and
                // EXCEPTION, and no error code is shown.
                ReportManager.reportParam("fail", "qry_data_fl_${fragment.source}", fragment.getString(R.string.cml_base_fail))
                Toast.makeText(fragment.context, R.string.cml_base_fail, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
