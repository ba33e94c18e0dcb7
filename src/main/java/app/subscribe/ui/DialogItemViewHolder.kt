/*
 * Ties a FeatureItemBinding to a FeatureListAdapter row, using the binding's root view as the item
 * view.
 */
package app.subscribe.ui

import androidx.recyclerview.widget.RecyclerView

class DialogItemViewHolder(
    val adapter: FeatureListAdapter,
    val itemViewBind: FeatureItemBinding
) : RecyclerView.ViewHolder(itemViewBind.rootView)
