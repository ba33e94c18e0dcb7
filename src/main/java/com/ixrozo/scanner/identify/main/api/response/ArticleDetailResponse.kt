package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * result stays null when the payload carries no "result".
 */
@Keep
class ArticleDetailResponse : BaseResponse() {

    @SerializedName("result")
    var result: ArticalPage? = null
}
