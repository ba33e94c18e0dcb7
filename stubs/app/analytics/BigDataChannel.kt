// Stand-in for the in-house big-data reporting server, which is outside code: events are written to the log only.
package app.analytics

import android.content.Context
import android.util.Log
import app.report.AnalyticsChannel
import app.reporter.Reporter

class BigDataChannel : Reporter {
    override fun accepts(code: Int): Boolean = (code and AnalyticsChannel.BIGDATA.code) != 0

    override fun report(context: Context, key: String) {
        Log.i("BigDataChannel", key)
    }

    override fun reportWithParams(context: Context, key: String, params: Map<String, String>) {
        Log.i("BigDataChannel", "$key $params")
    }
}
