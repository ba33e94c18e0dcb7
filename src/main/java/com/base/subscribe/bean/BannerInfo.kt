/*
 * A banner entry holding only the drawable resource id of its picture.
 */
package com.base.subscribe.bean

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

@Keep
data class BannerInfo(@DrawableRes val imgRes: Int)
