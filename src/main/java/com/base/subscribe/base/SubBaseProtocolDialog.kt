package com.base.subscribe.base

import androidx.fragment.app.DialogFragment

/** Asks the user to accept the auto-renewal protocol before paying; onConfirm pays. */
abstract class SubBaseProtocolDialog : DialogFragment() {
    var onConfirm: (() -> Unit)? = null
}
