// Stand-in for Umeng's push SDK entry (com.umeng.umsdk:push): the served jar's classes fail JVM
// bytecode verification and need Umeng's unserved common/agoo libraries, so they cannot load here.
// No push server is reached: the app-start report is only logged.
package com.umeng.message

import android.content.Context
import android.util.Log

class PushAgent private constructor(private val context: Context) {

    /** Umeng counts app starts for push statistics; here the start is logged. */
    fun onAppStart() {
        Log.i("PushAgent", "app start: ${context.packageName}")
    }

    companion object {
        @Volatile
        private var instance: PushAgent? = null

        @JvmStatic
        fun getInstance(context: Context): PushAgent =
            instance ?: synchronized(this) { instance ?: PushAgent(context.applicationContext).also { instance = it } }
    }
}
