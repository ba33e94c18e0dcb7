package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import json.JsonKey

/**
 * result stays null when the payload carries no "result".
 */
@Keep
class ArticleDetailResponse : BaseResponse() {

    @JsonKey("result")
    var result: ArticalPage? = null
}
