// Stand-in for the in-house pay SDK's push switch (com.tools.pay, not served). No push server is
// reached here; the user's choice is kept in the SDK's preferences.
package com.tools.pay

import android.content.Context

object PayPush {
    private const val KEY = "k_push_on"
    private var open = true

    @JvmStatic
    fun setNotificationSwitch(open: Boolean) {
        this.open = open
        PaySdk.context?.getSharedPreferences("pay_conf", Context.MODE_PRIVATE)?.edit()?.putBoolean(KEY, open)?.apply()
    }

    @JvmStatic
    fun isNotificationOpen(): Boolean =
        PaySdk.context?.getSharedPreferences("pay_conf", Context.MODE_PRIVATE)?.getBoolean(KEY, open) ?: open
}
