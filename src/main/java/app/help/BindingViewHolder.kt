/*
 * Base holder whose item view is the given binding's root view.
 */
package app.help

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder(itemBinding: ViewBinding) : RecyclerView.ViewHolder(itemBinding.root)
