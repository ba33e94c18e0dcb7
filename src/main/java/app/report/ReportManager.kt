package app.report

import android.content.Context

import app.reporter.Reporter

import app.analytics.BigDataChannel
import app.analytics.SensorChannel
import app.analytics.UmengChannel

object ReportManager {
    private val reporters by lazy { mutableListOf<Reporter?>() }
    var enabled = false
    var debug = false
    /** Set by AppInitializer with the other reporting settings; nothing here calls it. */
    var callback: Any? = null
    /**
     * Both must be assigned before dispatch runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var reportConfig: ReportConfig

    /**
     * Channels are visited in this order on every dispatch.
     */
    init {
        reporters.add(SensorChannel())
        reporters.add(UmengChannel())
        reporters.add(BigDataChannel())
    }

    @JvmStatic
    fun dispatch(key: String, map: Map<String, String>?, reportType: AnalyticsChannel) {
        reporters.forEach {
            if (it != null && it.accepts(reportType.code)){
                // Only a null map takes the parameterless path; an empty map still goes to
                // reportWithParams.
                if (map == null){
                    it.report(context,key)
                }else{
                    it.reportWithParams(context,key,  map)
                }
            }
        }
    }

    @JvmStatic
    fun init(context: Context, config: ReportConfig, debug: Boolean) {
        this.context = context
        this.reportConfig = config
        this.debug = debug
    }

    @JvmStatic
    fun onAppStart() {
        report("app_start")
    }

    @JvmStatic
    fun report(key: String) {
        dispatch(key, null, AnalyticsChannel.ALL)
    }

    @JvmStatic
    fun reportParam(key: String, params: String, value: String) {
        dispatch(key, mapOf(Pair(params, value)), AnalyticsChannel.ALL)
    }

}
