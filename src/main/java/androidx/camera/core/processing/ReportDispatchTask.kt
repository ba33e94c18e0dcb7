package androidx.camera.core.processing

import app.report.AnalyticsChannel
import app.report.ReportManager
import report.DocumentItemBinder

/** The report thread's tasks (AppUtils2): 5 flushes, 6 sends; both hand every queued event to the channels. */
class ReportDispatchTask(val mode: Int) : Runnable {
    override fun run() {
        val events = ArrayList(DocumentItemBinder.queue)
        DocumentItemBinder.queue.clear()
        events.forEach { e ->
            ReportManager.dispatch(e.event, e.params?.entries?.associate { "${it.key}" to "${it.value}" }, AnalyticsChannel.ALL)
        }
    }
}
