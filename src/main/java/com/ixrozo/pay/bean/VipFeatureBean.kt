package com.ixrozo.pay.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** One VIP privilege: its icon and its name. */
data class VipFeatureBean(@DrawableRes val icon: Int, @StringRes val info: Int)
