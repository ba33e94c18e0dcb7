/*
 * Holds the ConfirmDialogBinding from GoodAdapter, whose root becomes the item view.
 */
package ui.subscribe

import app.binding.ConfirmDialogBinding
import androidx.recyclerview.widget.RecyclerView

class GoodViewHolder(val binding: ConfirmDialogBinding) : RecyclerView.ViewHolder(binding.root)
