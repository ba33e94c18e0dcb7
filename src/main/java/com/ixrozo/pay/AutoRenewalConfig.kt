package com.ixrozo.pay

/** The auto-renewal page settings the app passes at start. */
class AutoRenewalConfig(val showAutoRenewal: Boolean, val autoRenewalChecked: Boolean, val protocolUrl: String)
