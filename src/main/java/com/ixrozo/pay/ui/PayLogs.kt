package com.ixrozo.pay.ui

import app.log.Logger

/** Logs this text as an error line of the pay pages. */
fun String.logEE() = Logger.error("PayUi", this)
