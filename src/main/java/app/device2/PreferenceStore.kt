/*
 * Wraps a SharedPreferences instance that is either bound in the constructor or created on first
 * use by the subclass's createPreferences, and offers small put and get helpers over it. The
 * companion opens the identify_config store, preferring MMKV and copying the plain preferences
 * into it the first time.
 */
package app.device2

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.callaren.phonelogin.PhoneLoginHelper
import com.tencent.mmkv.MMKV

abstract class PreferenceStore() {
    // Any mode other than 1 binds to the device uuid preferences; mode 1 defers to createPreferences().
    constructor(mode: Int) : this() {
        if (mode != 1) {
            preferences = PhoneLoginHelper.application.getSharedPreferences("sp_phone_login_device_uuid", 0)
        }
    }

    var preferences: SharedPreferences? = null

    abstract fun createPreferences(): SharedPreferences

    /**
     * Creates the instance only while preferences is null. After that the cached one is returned,
     * unless preferences is set back to null.
     */
    val resolvedPreferences: SharedPreferences
        get() {
            if (preferences == null) {
                preferences = createPreferences()
            }
            return preferences!!
        }

    fun putBoolean(key: String?, value: Boolean) {
        resolvedPreferences.edit().putBoolean(key, value).apply()
    }

    fun putString(key: String?, value: String?) {
        resolvedPreferences.edit().putString(key, value)?.apply()
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        return resolvedPreferences.getBoolean(key, defaultValue)
    }

    companion object {
        lateinit var appContext: Application

        // Uses plain SharedPreferences when MMKV is unavailable; otherwise migrates them into MMKV once.
        @JvmStatic
        fun openConfigPreferences(context: Context): SharedPreferences {
            var rootDir: String? = MMKV.getRootDir()
            if (TextUtils.isEmpty(rootDir)) {
                try {
                    rootDir = MMKV.initialize(context)
                } catch (e: UnsatisfiedLinkError) {}
            }
            // Reached when MMKV had no root dir and initialize either returned empty or threw
            // UnsatisfiedLinkError.
            if (TextUtils.isEmpty(rootDir)) {
                return context.getSharedPreferences("identify_config", 0)
            }
            val mmkv = MMKV.defaultMMKV()
            // The done flag is stored under the same name as the preferences file, so the import
            // is skipped once it has been recorded.
            if (!mmkv.getBoolean("identify_config", false)) {
                mmkv.importFromSharedPreferences(context.getSharedPreferences("identify_config", 0))
                mmkv.putBoolean("identify_config", true)
            }
            return mmkv
        }
    }
}
