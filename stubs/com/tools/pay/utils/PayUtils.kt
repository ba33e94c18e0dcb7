// Stand-in for the in-house pay SDK's helpers (com.tools.pay, not served).
package com.tools.pay.utils

import android.content.pm.PackageManager
import com.tools.pay.PaySdk

object PayUtils {
    /** Huawei pay needs HMS Core (com.huawei.hwid) on the phone. */
    @JvmStatic
    fun isSupportHuaweiPay(): Boolean = try {
        PaySdk.context?.packageManager?.getPackageInfo("com.huawei.hwid", 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
