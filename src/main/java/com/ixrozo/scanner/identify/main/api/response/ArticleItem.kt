package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ArticleItem {
    // 0:标题 1:正文
    @SerializedName("type")
    var type: Int = 1

    @SerializedName("content")
    var content: String? = null


}
