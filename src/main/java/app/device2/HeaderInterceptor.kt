/*
 * Adds device, app, locale, network and identity headers to each outgoing OkHttp request, then
 * passes the rebuilt request down the chain. Most values come straight from PhoneLoginConfig. A
 * country code, a network label, a check code and a device identifier are computed on each call.
 * The identifier is cached in DeviceUtils.udid and the key_udid preference, and it is resolved
 * under a class lock.
 */
package app.device2

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.callaren.phonelogin.PhoneLoginHelper
import com.callaren.phonelogin.R
import app.device2.DeviceUtils.Companion.md5
import app.locale.LanguageTable
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import com.bumptech.glide.c_2
import app.device2.DeviceUtils
import java.util.Locale

/**
 * 向请求中添加信息头的拦截器
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request: Request = chain.request()

        val builder = request.newBuilder()

        // mutableMapOf keeps insertion order, so headers are added in the order they are assigned
        // below. Null values stay in the map until the final loop.
        val h = mutableMapOf<String, String?>()

        //时间戳
        val ts: String = System.currentTimeMillis().toString()
        h["w"] = PhoneLoginConfig.w.toString()
        h["h"] = PhoneLoginConfig.h.toString()
        h["model"] = PhoneLoginConfig.model
        h["vendor"] = PhoneLoginConfig.vendor
        h["sdk"] = PhoneLoginConfig.sdk
        h["dpi"] = PhoneLoginConfig.dpiCode
        h["pkg"] = PhoneLoginConfig.pkgString
        h["v"] = PhoneLoginConfig.version.toString()
        h["vn"] = PhoneLoginConfig.versionNameString
        h["vs"] = PhoneLoginConfig.sdkVersion
        h["lc"] = PhoneLoginConfig.lc
        h["tk"] = PhoneLoginConfig.tokenString
        h["lang"] = PhoneLoginConfig.currentLanguage()
        h["os"] = PhoneLoginConfig.platform
        h["op"] = PhoneLoginConfig.operationString

        //地区：取系统区域，失败时按应用内语言推断
        val country: String = if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and up, the country of the first configured locale is used. If reading it
            // throws, the country is inferred from the app's language string instead.
            try {
                PhoneLoginHelper.application.resources.configuration.locales[0].country
            } catch (e: Exception) {
                val current = c_2.getString(R.string.pl_current_language)
                val table = LanguageTable.languages
                var name = "English"
                // Scans the first 29 table entries for one whose second and third fields, joined,
                // equal the current language, and takes its first field as the name. Only "简体中文"
                // maps to Locale.CHINA's country. If no entry matches, the name stays "English"
                // and Locale.ENGLISH's country is sent.
                for (i in 0 until 29) {
                    val entry = table[i]
                    if (TextUtils.equals(entry[1] + entry[2], current)) {
                        name = entry[0]
                        break
                    }
                }
                (if (TextUtils.equals(name, "简体中文")) Locale.CHINA else Locale.ENGLISH).country
            }
        } else {
            PhoneLoginHelper.application.resources.configuration.locale.country
        }
        h["locale"] = country

        //当前网络类型
        NetworkStateMonitor.getInstance()
        val connectivityManager =
            PhoneLoginHelper.application.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // An absent or unavailable active network gives "no_net". Network type 1 in the connected
        // or connecting state gives "wifi". Otherwise the mobile type is mapped to a generation
        // label, but only when READ_PHONE_STATE is granted (0); without it the label is "unknow".
        val netType: String = if (activeNetworkInfo != null && activeNetworkInfo.isAvailable) {
            val wifiState = connectivityManager.getNetworkInfo(1)?.state
            if (wifiState != null
                && (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING)
            ) {
                "wifi"
            } else {
                val telephonyManager =
                    PhoneLoginHelper.application.getSystemService("phone") as TelephonyManager
                if (ContextCompat.checkSelfPermission(
                        PhoneLoginHelper.application,
                        "android.permission.READ_PHONE_STATE"
                    ) == 0
                ) {
                    // For example, 13 gives "4g" and 20 gives "5g". Any value not listed, such as
                    // 0, gives "unknow".
                    when (telephonyManager.networkType) {
                        20 -> "5g"
                        1, 2, 4, 7, 11 -> "2g"
                        3, 5, 6, 8, 9, 10, 12, 14, 15 -> "3g"
                        13 -> "4g"
                        else -> "unknow"
                    }
                } else {
                    "unknow"
                }
            }
        } else {
            "no_net"
        }
        h["ntt"] = netType
        h["ts"] = ts
        //校验码：MD5(tk + pkg + lang + ts)
        val vr = (PhoneLoginConfig.tokenString + PhoneLoginConfig.pkgString
                + PhoneLoginConfig.currentLanguage()
                + ts)
        // The check code uses the same ts string sent in the ts header, so all four of its inputs
        // also travel as headers alongside it.
        h["vc"] = md5(vr)
        h["telecom"] = PhoneLoginConfig.operationString

        //设备标识：优先内存缓存，其次本地存储，最后由 Android ID 生成
        val adid: String = if (DeviceUtils.udid.isBlank()) {
            synchronized(DeviceUtils::class.java) {
                if (DeviceUtils.udid.isBlank()) {
                    val saved = PreferencesState.provider.value.resolvedPreferences.getString("key_udid", "") ?: ""
                    if (saved.isNotBlank()) {
                        DeviceUtils.udid = saved
                        saved
                    } else {
                        try {
                            val androidId = Settings.Secure.getString(
                                PhoneLoginHelper.application.contentResolver,
                                "android_id"
                            )
                            // A null androidId or the one listed constant is replaced by an empty
                            // string before generation. If reading the setting throws, generation
                            // gets "9" and an empty string instead of "2".
                            DeviceUtils.generateUdid(
                                "2",
                                if ("9774d56d682e549c" == androidId || androidId == null) "" else androidId
                            )
                        } catch (e: Exception) {
                            DeviceUtils.generateUdid("9", "")
                        }
                    }
                } else {
                    DeviceUtils.udid
                }
            }
        } else {
            DeviceUtils.udid
        }
        h["adid"] = adid
        h["brand"] = Build.BRAND
        h["imei"] = PhoneLoginConfig.imei
        h["imeimd5"] = PhoneLoginConfig.imeiMd5
        h["ch"] = PhoneLoginConfig.regionCode

        // Every key is sent. A null value becomes an empty header value rather than being skipped.
        for ((key, value) in h) {
            if (value != null) {
                builder.addHeader(key, value)
            } else {
                builder.addHeader(key, "")
            }
        }
        return chain.proceed(builder.build())
    }

}
