/*
 * A feature entry: an icon drawable resource id and its text.
 */
package com.base.subscribe.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class FeatureInfo(@DrawableRes val icon: Int, val msg: String)
