package app.init

import app.report.ReportManager

/** The pay SDK's events, reported by name. */
object PayEventHandler : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        ReportManager.report(event.toString())
    }
}
