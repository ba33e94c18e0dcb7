/*
 * Acts as a lazy initializer that builds a new object on every call. The kind picks the object: 0
 * gives an empty ArrayList, 1 an ArticleAdapter, and any other kind an empty MutableLiveData of
 * status pairs.
 */
package app.help

import androidx.lifecycle.MutableLiveData

import app.status.ResultStatus

import com.ixrozo.scanner.identify.main.api.response.ArticleItem

class DefaultValueFactory(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> ArrayList<ArticleItem>()
        1 -> ArticleAdapter()
        else -> MutableLiveData<Pair<ResultStatus, Any?>>()
    }

    companion object {
        val LIST = DefaultValueFactory(0)
        val ADAPTER = DefaultValueFactory(1)
        val LIVE_DATA = DefaultValueFactory(2)
    }
}
