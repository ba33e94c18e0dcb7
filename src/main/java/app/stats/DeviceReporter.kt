package app.stats

import android.content.Context
import app.report.ReportManager

/** Reports the device (its Android id and token) as an analytics event. */
object DeviceReporter {
    fun report(context: Context, androidId: String, token: String) {
        ReportManager.dispatch("device_info", mapOf("android_id" to androidId, "token" to token), app.report.AnalyticsChannel.ALL)
    }
}
