package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PlantHelpResponse : BaseResponse() {

    @SerializedName("result")
    var result: List<Article>? = null

    @Keep
    class Article {
        @SerializedName("coverImageUrl")
        var cover: String? = null

        @SerializedName("summary")
        var summary: String? = null

        /**
         * Stays -1 when the entry has no "id".
         */
        @SerializedName("id")
        var id: Long = -1

        @SerializedName("title")
        var title: String? = null
    }
}
