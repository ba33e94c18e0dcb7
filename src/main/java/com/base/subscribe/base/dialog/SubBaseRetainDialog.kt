package com.base.subscribe.base.dialog

import androidx.fragment.app.DialogFragment

/** Offered when the user leaves a product page without buying. */
abstract class SubBaseRetainDialog : DialogFragment()
