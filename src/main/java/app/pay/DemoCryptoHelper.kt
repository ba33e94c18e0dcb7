package app.pay

import android.util.Log
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.tools.pay.PushMessageHandler
import com.tools.pay.entity.PushMessage

/** The app's handler of the pay SDK's push messages and of the OCR token result: both are logged. */
class DemoCryptoHelper : PushMessageHandler, OnResultListener<AccessToken> {
    override fun onNewMessage(pushMessage: PushMessage) {
        Log.d("PushMessage", "new $pushMessage")
    }

    override fun onNotificationClick(pushMessage: PushMessage) {
        Log.d("PushMessage", "click $pushMessage")
    }

    override fun onResult(result: AccessToken?) {
        Log.d("ocr", if (result != null) "AccessToken received" else "AccessToken null")
    }

    override fun onError(error: OCRError?) {
        Log.d("ocr", "AccessToken error ${error?.errorCode} ${error?.message}")
    }
}
