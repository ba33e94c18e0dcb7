/*
 * Shows drawable icons in a banner. onCreateViewHolder inflates one image layout per item and
 * wraps it in an IconViewHolder. bindRealItem then has Glide load icons[position] into that
 * holder's image, and realCount tells BannerAdapter how many real items there are.
 */
package app.home2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageRootBinding
import com.bumptech.glide.Glide
import com.lib.banner.BannerAdapter

class IconAdapter(icons: ArrayList<Int>) : BannerAdapter() {

    /**
     * This is the same list object the caller passed in, so later changes to it show through here.
     */
    val icons: List<Int> = icons

    override val realCount get() = icons.size

    override fun bindRealItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns IconViewHolder.
        holder as IconViewHolder
        Glide.with(holder.itemView.context).load(icons[position]).into(holder.binding.iconImage)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131427498, parent, false)
        val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131231202)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131231202))
        return IconViewHolder(ImageRootBinding(view as ConstraintLayout, iconImage, 1))
    }
}
