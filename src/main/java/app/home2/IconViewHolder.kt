/*
 * Keeps an image binding for reuse, with its root layout as the item view.
 */
package app.home2

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageRootBinding

class IconViewHolder(
    val binding: ImageRootBinding,
) : RecyclerView.ViewHolder(binding.rootLayout)
