package app.report

import android.content.Context

import app.reporter.Reporter

import app.analytics.BigDataChannel
import app.analytics.SensorChannel
import app.analytics.UmengChannel
import app.util.AppUtils2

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

    /** The process events go out from, as AppUtils2.isCurrentProcess takes it: null is the app's main process. */
    @JvmStatic
    fun processName(): String? = null

    /**
     * An event of the pay pages: queued on the report thread (AppUtils2.postReport), which hands the
     * queue to the channels a second after the last event; now hands it over at once.
     */
    @JvmStatic
    fun report(key: String, params: Map<String, String>?, now: Boolean) {
        AppUtils2.postReport(key, System.currentTimeMillis(), params)
        if (now) AppUtils2.scheduleFlush()
    }
}
