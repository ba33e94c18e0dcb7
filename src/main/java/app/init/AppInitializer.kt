/*
 * Runs the one-time startup of the app's services. Device identifiers are written into storage,
 * and then reporting, SDK modules, payment and subscription, phone login, crash reporting and OCR
 * are configured in that order. All of this happens only when config reports "k_i_p_c" as true.
 * The initialized flag is set only as the last step, so a call made while the flag is false, or
 * one that throws partway through, leaves the next call to run everything again. storage and
 * config are lazy and are first built when initSdks or reportDeviceInfo reads them.
 */
package app.init

import android.app.Application
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.callback.LoginCallbackHolder
import app.device.DeviceUtils
import app.device2.PreferenceStore
import app.host.PayContextHolder
import app.id.DeviceIdProvider
import config.IdentifyConfig
import config.LoginParams
import config.KeyParams
import config.ProtocolParams
import app.loginconfig.LoginCallback
import app.pay.DemoCryptoHelper
import app.pay.VipGate
import app.remote.RemoteConfigStore
import app.report.ReportManager
import app.report.ReportConfig
import app.runtime.AppContextHolder
import app.sdk.SdkConfig
import app.sdk.SdkRegistry
import app.stats.DeviceReporter
import util.AppUtils
import com.baidu.ocr.sdk.OCR
import com.base.subscribe.PaySdkManager
import com.base.subscribe.SubConfig
import com.base.subscribe.SubInitManager
import com.base.subscribe.bean.ProductPageParam
import com.ixrozo.pay.AppPayConfig
import com.ixrozo.pay.AutoRenewalConfig
import com.ixrozo.pay.R
import com.callaren.phonelogin.PhoneLoginHelper
import com.tencent.bugly.crashreport.CrashReport
import com.tools.pay.Production
import com.tools.pay.PushConfig
import java.lang.reflect.Method

class AppInitializer(val app: Application) {

    /**
     * Both properties are built on first access by the given initializers. config may be null;
     * when it is, every config?. call below is skipped and every token read falls back to an empty
     * string.
     */
    private val storageLazy = lazy(StaticCallbacks.storeInitializer)
    @Suppress("UNCHECKED_CAST")
    private val configLazy = lazy(DialogActionLambda(this, 4)) as Lazy<IdentifyConfig?>
    val storage: IdentifyConfig by storageLazy
    val config: IdentifyConfig? by configLazy

    /**
     * Becomes true only after OCR setup finishes, at the end of the flagged branch of initSdks.
     */
    private var initialized = false

    fun reportDeviceInfo() {
        // Device info is sent only when the remote config exists and its status is 1. A missing
        // token is sent as an empty string.
        if (RemoteConfigStore.current()?.status == 1) {
            DeviceReporter.report(app, AppUtils.getAndroidId(app), config?.getToken() ?: "")
        }
    }

    fun initSdks() {
        if (initialized) return

        if (config?.getBoolean2("k_i_p_c", false) == true) {
            // Each identifier is computed only when its stored value is null or empty. On later
            // starts the stored value is kept, and the phone is not queried again.
            if (storage.getPreferences().getString("i_m_e_i_n_m_d", null).isNullOrEmpty()) {
                val context: Context? = app.applicationContext
                // the IMEI is read once, cached and stored only as a hash
                var imei = DeviceUtils.imei
                // DeviceUtils.imei acts as an in-process cache. Null means it has not been looked
                // up yet, and an empty string means it was looked up and was unavailable, so a
                // failed lookup is not repeated.
                if (imei == null) {
                    if (context != null) {
                        try {
                            val telephonyManager = context.getSystemService("phone") as TelephonyManager?
                            if (telephonyManager != null && DeviceUtils.hasPhonePermission(context)) {
                                // From API 26 on, getImei is called by reflection. If that call
                                // throws or returns empty, the older deviceId getter is used
                                // instead.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    try {
                                        val method: Method = telephonyManager.javaClass.getMethod("getImei")
                                        method.isAccessible = true
                                        DeviceUtils.imei = method.invoke(telephonyManager) as String?
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    if (TextUtils.isEmpty(DeviceUtils.imei)) {
                                        DeviceUtils.imei = telephonyManager.deviceId
                                    }
                                } else {
                                    DeviceUtils.imei = telephonyManager.deviceId
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (DeviceUtils.imei == null) {
                        DeviceUtils.imei = ""
                    }
                    imei = DeviceUtils.imei
                }
                // Only the MD5 of the id is stored. Because an unavailable id becomes an empty
                // string rather than null, a hash is still written.
                storage.putString2("i_m_e_i_n_m_d", imei?.let { DeviceUtils.md5(it) })
            }
            // This follows the same steps as the IMEI block, under a second key, but uses only the
            // deviceId getter.
            if (storage.getPreferences().getString("i_m_e_i_m_d", null).isNullOrEmpty()) {
                val context: Context? = app.applicationContext
                var deviceId = DeviceUtils.deviceId
                if (deviceId == null) {
                    if (context != null) {
                        try {
                            val telephonyManager = context.getSystemService("phone") as TelephonyManager?
                            if (telephonyManager != null && DeviceUtils.hasPhonePermission(context)) {
                                DeviceUtils.deviceId = telephonyManager.deviceId
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (DeviceUtils.deviceId == null) {
                        DeviceUtils.deviceId = ""
                    }
                    deviceId = DeviceUtils.deviceId
                }
                storage.putString2("i_m_e_i_m_d", deviceId?.let { DeviceUtils.md5(it) })
            }

            if (storage.getPreferences().getString("a_i", null).isNullOrEmpty()) {
                // Unlike the two phone identifiers, the Android ID is stored as it is, without
                // hashing.
                storage.putString2("a_i", AppUtils.getAndroidId(app.applicationContext))
            }

            if (config?.getToken().isNullOrEmpty()) {
                // When config has no token, one is taken from DeviceIdProvider while holding a
                // lock on its class, and the result is saved under "k_t".
                config?.putString2("k_t", synchronized(DeviceIdProvider::class.java) {
                    DeviceIdProvider.getId(app, false)
                })
            }

            // ReportManager reads its token from storage, while the SDK, pay and login setup below
            // read config's token.
            val local = storage.getToken() ?: ""
            val params = ReportConfig(local)
            val reportCallback = DeviceInfoProvider(this)
            ReportManager.context = app
            ReportManager.reportConfig = params
            ReportManager.callback = reportCallback
            ReportManager.debug = false
            // Reporting is switched on only after its context, config and callback have been
            // assigned.
            ReportManager.enabled = true

            val sdkConfig = SdkConfig(config?.getToken() ?: "", StaticCallbacks.sdkListener)
            SdkRegistry.context = app
            SdkRegistry.config = sdkConfig
            // Null entries in the module list are skipped, and each remaining module receives the
            // same app and SdkConfig.
            for (module in SdkRegistry.getModules()) {
                module?.init(app, sdkConfig)
            }

            // 支付
            val autoRenewalConfig = AutoRenewalConfig(false, true, "")
            // The version code 10002 reaches the subscription config through payConfig. The same
            // number is passed separately to LoginParams.
            val payConfig = AppPayConfig("-1", "-1", autoRenewalConfig, "", config?.getToken() ?: "", 10002)
            // The pay-result and VIP-service-click handlers are DialogActionLambda instances built
            // with 2 and 3; configLazy uses the same class with 4.
            val payResultCallback = DialogActionLambda(this, 2)
            val vipServiceClick = DialogActionLambda(this, 3)
            val initListener = DeviceInfoProvider(this)
            val privacyProvider = DeviceInfoProvider(this)
            PayContextHolder.context = app
            PreferenceStore.appContext = app
            VipGate.reportCallback = ReportCallback
            VipGate.openMainCallback = StaticCallbacks.openMainCallback
            VipGate.payResultCallback = payResultCallback
            VipGate.vipServiceClick = vipServiceClick
            VipGate.payEventHandler = PayEventHandler

            // 订阅
            val token = payConfig.token
            val versionCode = payConfig.versionCode
            val pageParam = ProductPageParam("page1", "page2")
            val pushConfig = PushConfig(payConfig.umengAppKey, payConfig.umengPushSecret, DemoCryptoHelper())
            SubInitManager.init(
                app,
                SubConfig(token, versionCode, Production, false, pageParam, R.style.CustomSubStyle, "vivo", true, pushConfig),
                initListener,
                privacyProvider
            )

            // Device info is reported only after subscription init, once config has been built.
            reportDeviceInfo()

            val loginToken = config?.getToken() ?: ""
            // ProtocolParams takes these two strings in reverse order, second before first.
            val firstProtocol = app.getString(2131886469)
            val secondProtocol = app.getString(2131886886)
            val loginCallback = LoginCallback()
            val helper = PhoneLoginHelper
            // The package name, version name and channel are fixed strings here, and the channel
            // matches the one given to SubConfig.
            val aliYunInitInfo = LoginParams(10002, "com.ixrozo.scanner", "1.0.2", "vivo", loginToken)
            helper.init(
                app,
                aliYunInitInfo,
                false,
                KeyParams("myxYN8uuCAItXUVDBM+lhaiNkW5ddDen+wyqR7CmSHPFVN9A6eqNcs9S7ohH9Be2nn/UlmKzJ580VWQInVAOmz+6EYY3/Dd07jYizUgGSEgJrr4iPHUI97YYjYluvQWZ0DMQbfGQG+3qfGm7/g9GUAQDVfu5XecQUowWUXLl0cGbg6qIeBjld4sKe92WNG3LPDGLqCoWZMcGhCcXxrwONk4WKHoxbRyBlrWjdZnt7AjZYtblOJh5BLNLp2hqnZs1zvKk0xZt8cp6CtKH/ZJuwpZiaP0u7YoarC1GWqbupvSWerMlni7gmw== "),
                ProtocolParams(secondProtocol, firstProtocol),
            )
            LoginCallbackHolder.callback = loginCallback
            helper.setOneKeyUiLayout(-1)

            helper.setSmsUiStyle(-1, -1, -1)

            val supportHuaweiPay = PaySdkManager.isSupportHuaweiPay()
            // The pay-support result is saved under "key_is_huawei", and the same value fills both
            // halves of the bottom-button pair, so the two are either both true or both false.
            IdentifyConfig.getPrefs(app)?.putBoolean2("key_is_huawei", supportHuaweiPay)
            helper.setBottomBtnShow(Pair(supportHuaweiPay, supportHuaweiPay))
            helper.setShowPrivateDialogForHuawei(true)

            CrashReport.initCrashReport(app.applicationContext, "YOUR_BUGLY_APP_ID", false);

            // OCR token setup is the last step before the flag is set. If any earlier call throws,
            // initialized stays false and a later call repeats the whole sequence, including the
            // SDK module inits.
            OCR.getInstance(app.applicationContext).initAccessToken(DemoCryptoHelper(), AppContextHolder.context)
            initialized = true
        }
    }

    companion object {
        /**
         * The instance is created once, under a lock, by StaticCallbacks.instanceInitializer.
         */
        val sharedInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED, StaticCallbacks.instanceInitializer)
    }
}
