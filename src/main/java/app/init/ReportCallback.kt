package app.init

import app.report.AnalyticsChannel
import app.report.ReportManager

/**
 * The pay pages' event report (event, key, value, channel), sent through ReportManager; a null key
 * sends the event alone, a channel that is not an AnalyticsChannel goes to all.
 */
object ReportCallback : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(event: Any?, key: Any?, value: Any?, channel: Any?) {
        val params = key?.let { mapOf(it.toString() to value.toString()) }
        ReportManager.dispatch(event.toString(), params, channel as? AnalyticsChannel ?: AnalyticsChannel.ALL)
    }
}
