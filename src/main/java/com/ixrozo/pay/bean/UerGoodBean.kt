package com.ixrozo.pay.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One user review: avatar, name and text. */
data class UerGoodBean(@DrawableRes val header: Int, @StringRes val name: Int, @StringRes val msg: Int)
