/*
 * Ties an ItemViewBinding to a FeatureAdapter row, using its root view as the item view.
 */
package app.subscribe.ui

import androidx.recyclerview.widget.RecyclerView

class SubViewHolder(
    val adapter: FeatureAdapter,
    val itemViewBind: ItemViewBinding
) : RecyclerView.ViewHolder(itemViewBind.rootView)
