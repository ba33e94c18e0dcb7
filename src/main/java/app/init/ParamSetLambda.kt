/*
 * Stores a report built from params and value under a key through SdkUtils, mapping channel 0 to
 * UM, 1 to FUN and any other value to ALL.
 */
package app.init

import app.report.AnalyticsChannel
import app.report.ReportData
import app.util.SdkUtils

class ParamSetLambda : ((String, String, String, Int) -> Unit) {
    override fun invoke(key: String, params: String, value: String, channel: Int) {
        val report = ReportData(params, value)
        SdkUtils.putValue(report, key, when (channel) {
            0 -> AnalyticsChannel.UM
            1 -> AnalyticsChannel.FUN
            else -> AnalyticsChannel.ALL
        })
    }

    companion object {
        @JvmField
        val instance = ParamSetLambda()
    }
}
