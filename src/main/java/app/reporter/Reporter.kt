package app.reporter

import android.content.Context

/**
 * One analytics channel that ReportManager hands events to.
 */
interface Reporter {
    /** Whether this channel takes events sent to the AnalyticsChannel with [code]. */
    fun accepts(code: Int): Boolean

    fun report(context: Context, key: String)

    fun reportWithParams(context: Context, key: String, params: Map<String, String>)
}
