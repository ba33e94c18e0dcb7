package com.callaren.phonelogin.data

import app.device2.LoginLogUtil

/** Gives the login classes their logger. */
interface Bean {
    val logger: LoginLogUtil get() = LoginLogUtil
}
