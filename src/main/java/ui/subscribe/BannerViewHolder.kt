/*
 * Holds an ImageRootBinding so SubBannerAdapter can reach the banner image view.
 */
package ui.subscribe

import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageRootBinding

class BannerViewHolder(val binding: ImageRootBinding) : RecyclerView.ViewHolder(binding.root)
