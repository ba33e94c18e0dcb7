/*
 * Gathers app-side implementations of several SDK callback interfaces in one open class. OCR token
 * results are only logged, bitmap hooks create and recycle bitmaps directly, push and progress
 * hooks do nothing visible, and permission results are forwarded to the caller's listener.
 * reportDeviceData and uploadLog dereference the companion's client with !!, so it has to be
 * assigned before either runs. Device data reporting hands a request to a ClientTask on a new
 * thread and polls DataReportClient.lastResult until it is filled or the wait runs out.
 * getUniqueId and reportLaunch keep process-wide results in companion fields, so repeated calls
 * reuse the first outcome.
 */
package app.pay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.provider.Settings
import android.text.TextUtils
import app.bitmap.BitmapRecycler
import app.cache.DeviceIdCache
import app.runtime.AppContextHolder
import app.core.AppFlags
import app.core.PromotionCallback
import app.device.DeviceIds
import app.device2.DeviceUtils
import app.digest.DigestUpdater
import app.event.EventReporter
import app.info.AppInfoProvider
import app.log.Logger
import app.login.PermissionCallback
import app.login.PermissionInterceptor
import app.login.RomUtils
import app.request.DataReportRequestParams
import app.result.DataReportResponse
import app.rpc.DataReportClient
import app.signing.ApkSigningBlock
import app.task.ClientTask
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.bytedance.ads.convert.BDConvert
import com.tools.pay.PushMessageHandler
import com.tools.pay.entity.PushMessage
import java.security.MessageDigest
import java.util.Objects
import java.util.UUID
import org.json.JSONObject

open class AppHelper : PushMessageHandler, AppInfoProvider, DigestUpdater, OnResultListener<AccessToken>,
    BitmapRecycler, PromotionCallback, PermissionInterceptor {

    /**
     * Only logs whether a token arrived; the token itself is not kept anywhere here.
     */
    override fun onResult(it: AccessToken?) {
        if (it != null) {
            Logger.d("ocr", "AccessToken received")
        } else {
            Logger.d("ocr", "AccessToken null")
        }
    }

    override fun onError(error: OCRError?) {
        error?.let {
            Logger.d("ocr", "AccessToken error ${error?.errorCode} ${error?.message}")
        } ?: Logger.d("ocr", "error = null")
    }

    override fun getAppChannel(): String {
        return DeviceIds.channelOf(AppContextHolder.context)
    }

    override fun getDeviceId(): String {
        return DeviceIds.deviceIdOf(AppContextHolder.context)
    }

    override fun createBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Builds a request with bizType fixed to "1", runs it on a background ClientTask and blocks
     * the calling thread while waiting for DataReportClient.lastResult. Returns null when no
     * result is present, otherwise a response copied from that result.
     */
    open fun reportDeviceData(params: DataReportRequestParams): DataReportResponse? {
        val request = DataReportRequest()
        request.os = params.os
        // These casts throw if params carries a non-String rpcVersion or dynamicKey, or a
        // deviceData that is not a map.
        request.rpcVersion = params.rpcVersion as String
        request.bizType = "1"
        request.bizData = HashMap<String, String>().apply {
            put("apdid", params.apdid)
            put("apdidToken", params.apdidToken)
            put("umidToken", params.umidToken)
            put("dynamicKey", params.dynamicKey as String)
        }
        request.deviceData = params.deviceData as Map<String, String>

        val reportClient = client!!
        var response: DataReportResponse? = null
        if (reportClient.dataReportService != null) {
            // Cleared before the task starts so that a result left by an earlier call cannot end
            // this wait at once.
            DataReportClient.lastResult = null
            Thread(ClientTask(reportClient, request, 2)).start()
            // 轮询等待上报结果，最长约 300 秒
            var remaining = 300000
            // Counts down in 50 ms steps from 300000; because the loop still runs at 0, that is up
            // to 6001 checks before it gives up, and it stops sooner on the first non-null result.
            while (DataReportClient.lastResult == null && remaining >= 0) {
                Thread.sleep(50L)
                remaining -= 50
            }
        }
        val result = DataReportClient.lastResult
        // These false and empty defaults only reach the caller when a result exists; with no
        // result the method returns null.
        val resp = DataReportResponse()
        resp.success = false
        resp.resultCode = ""
        resp.apseDegrade = ""
        if (result != null) {
            resp.success = result.success
            resp.resultCode = result.resultCode
            val resultData = result.resultData
            if (resultData != null) {
                resp.apdid = resultData["apdid"]
                resp.apdidToken = resultData["apdidToken"]
                resp.dynamicKey = resultData["dynamicKey"]
                resp.timeInterval = resultData["timeInterval"]
                resp.webrtcUrl = resultData["webrtcUrl"]
                resp.extraInfo = ""
                // drmSwitch is read character by character: "101" gives drmSwitchFirst "1" and
                // drmSwitchThird "1", while "10" sets only the first because it is shorter than 3.
                val drmSwitch = resultData["drmSwitch"]
                if (RomUtils.isNotEmpty(drmSwitch)) {
                    if (drmSwitch.length > 0) {
                        resp.drmSwitchFirst = "" + drmSwitch[0]
                    }
                    if (drmSwitch.length >= 3) {
                        resp.drmSwitchThird = "" + drmSwitch[2]
                    }
                }
                // apseDegrade keeps its empty default unless the key is present in the result
                // data.
                if (resultData.containsKey("apse_degrade")) {
                    resp.apseDegrade = resultData["apse_degrade"]
                }
            }
            response = resp
        }
        return response
    }

    override fun onFinish() {
    }

    override fun updateDigest(keyBytes: ByteArray?, value: Any?, digest: MessageDigest?) {
    }

    override fun createEmptyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun recycleBitmap(bm: Bitmap) {
        bm.recycle()
    }

    /**
     * Caches the installer package name in DeviceUtils.brand. The first call asks the package
     * manager and stores the answer, turning a null or thrown lookup into an empty string so later
     * calls skip the lookup and return that cached value.
     */
    override fun getInstallerPackage(): String? {
        val appContext = AppContextHolder.context
        var installerPackage = DeviceUtils.brand
        if (installerPackage == null) {
            try {
                //获取安装来源包名
                installerPackage = appContext.packageManager.getInstallerPackageName(appContext.packageName)
                DeviceUtils.brand = installerPackage
            } catch (e: Exception) {
            }
            if (DeviceUtils.brand == null) {
                DeviceUtils.brand = ""
            }
            installerPackage = DeviceUtils.brand
        }
        return installerPackage
    }

    override fun onProgress(value: Int) {
    }

    override fun onNewMessage(pushMessage: PushMessage) {
        Objects.toString(pushMessage)
    }

    override fun onNotificationClick(pushMessage: PushMessage) {
        Objects.toString(pushMessage)
    }

    /**
     * Returns false for a blank log, a missing bugTrackService, a thrown logCollect call or a
     * blank reply. Otherwise it sends the log in the form RomUtils.gzipBase64 produces and returns
     * the boolean success field of the JSON reply; a reply that is not JSON, or lacks a boolean
     * success, makes the parse or cast throw.
     */
    open fun uploadLog(log: String?): Boolean {
        var gzipTest: String?
        var success = false
        val reportClient = client!!
        if (RomUtils.isBlank(log)) {
            return false
        }
        val service = reportClient.bugTrackService ?: return false
        try {
            gzipTest = service.logCollect(RomUtils.gzipBase64(log))
        } catch (e: Throwable) {
            gzipTest = null
        }
        if (!RomUtils.isBlank(gzipTest)) {
            success = JSONObject(gzipTest).get("success") as Boolean
        }
        return success
    }

    @SuppressLint("HardwareIds")
    @Synchronized
    open fun getUniqueId(context: Context): ApkSigningBlock? {
        if (sInstance != null) {
            return sInstance
        }

        var uniqueId: String? = null
        val sourceType: String

        val preferences = context.getSharedPreferences("sp_name_app_unique_id", Context.MODE_PRIVATE)
        // "NULL" marks a missing stored id; any other stored value is reused together with its
        // stored source.
        val id = preferences.getString("app_unique_id", "NULL")
        if ("NULL" != id) {
            sInstance = ApkSigningBlock(
                preferences.getString("app_unique_id_source", "NULL"),
                id
            )
            return sInstance
        }
        var androidId = DeviceIdCache.androidId

        // Only when the cached id is empty is a value looked up, from DeviceIds when
        // BDConvert.getConfig().e is non-null and from the system ANDROID_ID otherwise. The lookup
        // result is cached in DeviceIdCache, and a thrown lookup leaves the previous value in
        // place.
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = if (BDConvert.getConfig().e != null) {
                    if (BDConvert.getConfig().e != null) {
                        val debug = AppFlags.debug
                        DeviceIds.deviceIdOf(AppContextHolder.context) ?: ""
                    } else {
                        ""
                    }
                } else {
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                }
                DeviceIdCache.androidId = androidId
            } catch (ignore: Exception) {
            }
        }

        // An empty id falls back to a random one: a UUID without dashes is 32 hex characters, and
        // the first 16 are kept.
        if (androidId.length > 0) {
            sourceType = "android_id"
            uniqueId = androidId
        } else {
            sourceType = "random_id"
            uniqueId = UUID.randomUUID().toString().replace("-", "").substring(0, 16)
        }

        sInstance = ApkSigningBlock(sourceType, uniqueId)
        preferences.edit().putString("app_unique_id_source", sInstance?.source as String?)
            .putString("app_unique_id", sInstance?.id as String?)
            .apply()

        return sInstance
    }

    @Synchronized
    open fun reportLaunch() {
        if (launched) {
            return
        }
        launched = true

        EventReporter("launch_app").apply {
            version = "2"
            extra = null
        }.report("Convert:EventReporterV2")
    }

    override fun requestPermission(activity: Activity?, permissions: ArrayList<String?>?, listener: PermissionCallback?) {
        app.login.a_2.b(activity, listener, this, permissions)

    }

    override fun onPermissionGranted(
        activity: Activity?,
        permissions: List<String?>?,
        allPermissions: ArrayList<*>?,
        all: Boolean,
        listener: PermissionCallback?
    ) {
        // Passes the full permission list and the all flag on to the listener; with a null
        // listener the result is dropped.
        listener?.onGranted(allPermissions, all)
    }

    override fun onPermissionRejected(
        activity: Activity?,
        permissions: List<String?>?,
        allPermissions: ArrayList<*>?,
        all: Boolean,
        listener: PermissionCallback?
    ) {
        listener?.onRejected(allPermissions)
    }

    override fun onPermissionCanceled(activity: Activity?, permissions: List<String?>?) {
    }

    companion object {
        val primaryInstance = AppHelper()
        val secondaryInstance = AppHelper()
        var sharedInstance: AppHelper?=null
        var client: DataReportClient?=null
        /**
         * Process-wide memo for getUniqueId, shared by both helper instances.
         */
        var sInstance: ApkSigningBlock?=null
        var launched = false

    }

}
