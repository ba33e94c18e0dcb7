package com.base.subscribe.sp

import android.content.Context
import android.content.SharedPreferences
import com.base.subscribe.SubInitManager

/** One preferences file of the subscription pages, opened on first use. */
abstract class BaseSharePrefs(private val name: String) {
    val prefs: SharedPreferences by lazy {
        SubInitManager.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    fun getLong(key: String, def: Long) = prefs.getLong(key, def)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getString(key: String, def: String?) = prefs.getString(key, def)

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}
