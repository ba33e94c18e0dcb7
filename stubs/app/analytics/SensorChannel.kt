// Stand-in for the Sensors Analytics SDK, which is outside code: events are written to the log only.
package app.analytics

import android.content.Context
import android.util.Log
import app.report.AnalyticsChannel
import app.reporter.Reporter

class SensorChannel : Reporter {
    override fun accepts(code: Int): Boolean = (code and AnalyticsChannel.FUN.code) != 0

    override fun report(context: Context, key: String) {
        Log.i("SensorChannel", key)
    }

    override fun reportWithParams(context: Context, key: String, params: Map<String, String>) {
        Log.i("SensorChannel", "$key $params")
    }
}
