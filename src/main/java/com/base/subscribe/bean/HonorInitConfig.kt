package com.base.subscribe.bean

import androidx.annotation.Keep

/** Honor IAP settings of SubConfig; the app passes none. */
@Keep
data class HonorInitConfig(val appId: String, val cpId: String)
