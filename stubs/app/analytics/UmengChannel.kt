// Stand-in for the Umeng analytics SDK (UMConfigure/MobclickAgent), which is outside code: events are written to the log only.
package app.analytics

import android.content.Context
import android.util.Log
import app.report.AnalyticsChannel
import app.reporter.Reporter

class UmengChannel : Reporter {
    override fun accepts(code: Int): Boolean = (code and AnalyticsChannel.UM.code) != 0

    override fun report(context: Context, key: String) {
        Log.i("UmengChannel", key)
    }

    override fun reportWithParams(context: Context, key: String, params: Map<String, String>) {
        Log.i("UmengChannel", "$key $params")
    }
}
