package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import json.JsonKey

@Keep
class PlantHelpResponse : BaseResponse() {

    @JsonKey("result")
    var result: List<Article>? = null

    @Keep
    class Article {
        @JsonKey("coverImageUrl")
        var cover: String? = null

        @JsonKey("summary")
        var summary: String? = null

        /**
         * Stays -1 when the entry has no "id".
         */
        @JsonKey("id")
        var id: Long = -1

        @JsonKey("title")
        var title: String? = null
    }
}
