package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import json.JsonKey

@Keep
class ArticleItem {
    // 0:标题 1:正文
    @JsonKey("type")
    var type: Int = 1

    @JsonKey("content")
    var content: String? = null


}
