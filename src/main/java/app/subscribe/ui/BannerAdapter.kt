/*
 * Base class for an image banner adapter that repeats its items, maps each position back to a real
 * item and loads that item's image with Glide; it reads the list through ImageBannerAdapter.
 */
package app.subscribe.ui

import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.bean.BannerInfo
import com.bumptech.glide.Glide

abstract class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var spanCount = 2

    fun isSingleItem() : Boolean {
        return (this as ImageBannerAdapter).items.size == 1
    }

    // Items are repeated so the banner can scroll in a loop; a single item is shown once
    final override fun getItemCount(): Int {
        val size = (this as ImageBannerAdapter).items.size
        val repeatCount = if (isSingleItem()) {
            if (spanCount <= 2) { 3 } else { spanCount }
        } else {
            // Repeats the list spanCount times, and at least twice: 3 items with spanCount 2 give
            // 6 positions.
            if (spanCount >= 2) { spanCount } else { 2 }
        }
        val totalCount = repeatCount * size
        return if(isSingleItem()) {
            1
        } else if (totalCount <= 0) {
            // An empty list yields no positions.
            0
        } else if (totalCount >= 3) {
            totalCount
        } else {
            3
        }
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val items = (this as ImageBannerAdapter).items
        // Wraps repeated positions back onto the real list: with 3 items, position 4 binds item 1.
        val realPosition = position % items.size
        val bindingHolder = holder as BindingViewHolder
        val item = items[realPosition] as BannerInfo
        Glide.with(bindingHolder.itemView.context).load(item.imgRes).into(bindingHolder.viewBinding.image)
    }
}
