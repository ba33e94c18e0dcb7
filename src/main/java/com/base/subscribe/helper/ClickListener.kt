package com.base.subscribe.helper

import android.view.View
import app.help.PlantHelpAdapter
import com.ixrozo.scanner.identify.main.api.response.PlantHelpResponse
import kotlin.jvm.internal.Ref

/**
 * Row click of a list adapter, by mode. 2: a plant-help row hands its article to the adapter's
 * listener.
 */
class ClickListener(private val mode: Int, private val adapter: Any, private val ref: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val article = (ref as Ref.ObjectRef<PlantHelpResponse.Article>).element
                (adapter as PlantHelpAdapter).onClickListener(article)
            }
        }
    }
}
