package com.callaren.phonelogin.data

/** Body of the login server calls; unset fields are left out of the JSON. */
class OneKeyLoginRequestBean {
    var accessToken: String? = null
    var phoneNumber: String? = null
    var verifyCode: String? = null
}
