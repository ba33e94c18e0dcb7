package com.callaren.phonelogin.data

/** The login server's answer: message.code 200 is success. */
class OneKeyLoginResultBean {
    var message: Message? = null

    class Message {
        var code: Int = 0
        var messageInfo: String? = null
    }
}
