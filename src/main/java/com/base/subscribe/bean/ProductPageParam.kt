package com.base.subscribe.bean

import androidx.annotation.Keep

/** The product pages the app asks the pay SDK for: the guide page and the ordinary page. */
@Keep
data class ProductPageParam(val guidePage: String, val normalPage: String)
