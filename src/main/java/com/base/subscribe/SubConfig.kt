/*
 * Holds the settings the subscription module is started with: a token, version code, environment,
 * debug flag, product page parameters, theme style, flavor, forced-login flag and optional push
 * and payment-init configs.
 */
package com.base.subscribe

import androidx.annotation.Keep
import androidx.annotation.StyleRes
import com.base.subscribe.R as ResourceIds
import com.base.subscribe.bean.HonorInitConfig
import com.base.subscribe.bean.ProductPageParam
import com.tools.pay.Env
import com.tools.pay.Production
import com.tools.pay.PushConfig

@Keep
data class SubConfig(
    val baseTk: String,
    val versionCode: Int,
    val env: Env = Production,
    val isDebug: Boolean = false,
    val pageParam: ProductPageParam,
    @StyleRes val themeRes: Int = ResourceIds.style.Subscribe,
    val flavor: String = "common",
    val isForceLoginPay: Boolean = true, // 是否强制登录支付
    val pushConfig: PushConfig? = null, // 展示推送
    val honorInitConfig: HonorInitConfig? = null // 荣耀支付初始化参数
) {
    // env is deliberately left out of the text form
    override fun toString(): String {
        // Puts fields on separate lines and single-quotes the two strings; a null pushConfig or
        // honorInitConfig is printed as "null".
        return "SubConfig(baseTk='" + baseTk + "',\n versionCode=" + versionCode + ",\n isDebug=" + isDebug +
            ",\n pageParam=" + pageParam + ",\n themeRes=" + themeRes + ",\n flavor='" + flavor +
            "',\n isForceLoginPay=" + isForceLoginPay + ",\n pushConfig=" + pushConfig + " \n honorInitConfig = " +
            honorInitConfig + "   )"
    }
}
