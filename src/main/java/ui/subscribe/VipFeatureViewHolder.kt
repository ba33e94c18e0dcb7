/*
 * Holds the DualViewBinding from VipFeatureAdapter, using rootLayout as the item view.
 */
package ui.subscribe

import app.binding.DualViewBinding
import androidx.recyclerview.widget.RecyclerView

class VipFeatureViewHolder(val binding: DualViewBinding) :
    RecyclerView.ViewHolder(binding.rootLayout)
