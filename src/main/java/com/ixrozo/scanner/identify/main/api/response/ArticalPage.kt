package com.ixrozo.scanner.identify.main.api.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ArticalPage {
    @SerializedName("articleId")
    var articalId: Long = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("contentList")
    var list: List<ArticleItem>? = null

    // Title as a type-0 item, followed by the content items
    val dataList: List<ArticleItem>
        get() {
            var articalList: MutableList<ArticleItem> = mutableListOf()
            var item: ArticleItem = ArticleItem()
            item.type = 0
            item.content = title
            articalList.add(item)
            // A null list adds nothing, so the result is never empty.
            list?.let {
                articalList.addAll(it)
            }
            // Returns a read-only copy, so callers cannot change the built list.
            return articalList.toList()
        }
}
