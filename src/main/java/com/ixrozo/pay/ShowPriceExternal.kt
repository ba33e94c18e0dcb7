/*
 * Gson model holding a single showPrice number read from JSON, kept from code shrinking.
 */
package com.ixrozo.pay

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShowPriceExternal(
    @SerializedName("showPrice")
    val showPrice: Long
)
