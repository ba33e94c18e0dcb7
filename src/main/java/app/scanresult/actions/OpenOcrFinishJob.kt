/*
 * Posts an event carrying the scan entity, records an analytics event, hands the path to the OCR
 * finish screen through PendingScanPath and starts that screen, then closes the scan result
 * activity.
 */
package app.scanresult.actions

import android.content.Context
import android.content.Intent
import analytics.AnalyticsTracker
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultView
import com.ixrozo.scanner.ixrozo.scranner.finish.OcrFinishActivity
import com.ixrozo.scanner.repository.db.entity.ScanDataEntity
import org.greenrobot.eventbus.EventBus
import event.EventMessage
import app.click.PendingScanPath

class OpenOcrFinishJob(
    private val entity: ScanDataEntity,
    private val context: Context?,
    private val path: String?,
    private val view: ScanResultView
) {

    fun run() {
        EventBus.getDefault().post(EventMessage(3, entity))
        AnalyticsTracker.track()
        val code = OcrFinishActivity.DEFAULT_VALUE
        val path = path.toString()
        val context = context
        if (context != null) {
            // The path is stored in PendingScanPath before startActivity, and the intent itself
            // carries no extras.
            PendingScanPath.path = path
            val intent = Intent(context, OcrFinishActivity::class.java)
            context.startActivity(intent)
        }
        // This runs even when context is null, so the result screen closes whether or not the OCR
        // screen was opened.
        view.activity.finish()
    }
}
