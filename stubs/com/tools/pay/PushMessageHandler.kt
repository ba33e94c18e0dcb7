// Stand-in for the in-house pay SDK's push callback (com.tools.pay, not served).
package com.tools.pay

import com.tools.pay.entity.PushMessage

interface PushMessageHandler {
    fun onNewMessage(pushMessage: PushMessage)

    fun onNotificationClick(pushMessage: PushMessage)
}
