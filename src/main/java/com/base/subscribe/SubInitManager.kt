package com.base.subscribe

import android.app.Application
import android.content.Context
import com.tools.pay.PayConfig
import com.tools.pay.PayDialog
import com.tools.pay.PaySdk
import com.tools.pay.UiBridge

/** Starts the pay SDK and the subscription pages. */
object SubInitManager {
    lateinit var appContext: Application
    var config: SubConfig? = null
    var initListener: InitListener? = null

    @JvmStatic
    fun getAppContext(): Context = appContext

    @JvmStatic
    fun init(app: Application, config: SubConfig, initListener: InitListener?, privacyProvider: Any?) {
        appContext = app
        this.config = config
        this.initListener = initListener
        // Store orders are refunded by the store: the SDK asks the app to say so.
        PaySdk.init(app, PayConfig(UiBridge { activity, _ ->
            PayDialog(activity).setMessage(activity.getString(R.string.sub_refund_contact_store))
                .setPositiveButton(activity.getString(R.string.ok), null).show()
        }))
    }
}
