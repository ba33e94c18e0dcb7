/*
 * A suspend function object that runs once a scan entity is saved. It posts an EventMessage
 * carrying the entity and starts OcrFinishActivity after storing the entity's image path in
 * PendingScanPath. It then records an analytics event and finishes the scan result screen's host
 * activity.
 */
package app.scanresult.actions

import android.content.Context
import android.content.Intent
import analytics.AnalyticsTracker
import org.greenrobot.eventbus.EventBus
import app.click.PendingScanPath
import event.EventMessage
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultView
import com.ixrozo.scanner.ixrozo.scranner.finish.OcrFinishActivity
import com.ixrozo.scanner.repository.db.entity.ScanDataEntity
import kotlinx.coroutines.CoroutineScope

class OpenFinishLambda(
    private val entity: ScanDataEntity,
    private val context: Context?,
    private val view: ScanResultView,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        EventBus.getDefault().post(EventMessage(4, entity))
        val imgPath: String = entity.getImgPath()
        val currentContext = context
        // With a null context no activity is started, but tracking and finishing the host activity
        // still happen.
        if (currentContext != null) {
            // The path is stored before startActivity, so the value is already in place when the
            // new activity is launched.
            PendingScanPath.path = imgPath
            currentContext.startActivity(Intent(currentContext, OcrFinishActivity::class.java))
        }
        AnalyticsTracker.track()
        view.getHostActivity().finish()
    }
}
