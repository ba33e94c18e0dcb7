// Stand-in for the in-house pay SDK's sign-in callback (com.tools.pay, not served).
package com.tools.pay

import com.tools.pay.entity.User

interface LoginListener {
    fun onStart()

    fun onSuccess(user: User?)

    fun onError(code: Int, messageInfo: String, message: String)
}
