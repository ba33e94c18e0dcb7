/*
 * Builds banner item views: each onCreateViewHolder inflates the banner item layout without
 * attaching it to parent, finds its image child and wraps the root and the image in a
 * BannerItemBinding held by a BindingViewHolder. viewType plays no part in this.
 */
package app.subscribe.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.base.subscribe.R

class ImageBannerAdapter(val items :List<Any?>) : BannerAdapter(){
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_sub_banner_item, parent, false)
        val imageId = R.id.image
        // If the layout has no view with this id, creation fails at once, and the message names
        // the resource.
        val image = ViewBindings.findChildViewById<AppCompatImageView>(view, imageId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(imageId)
            )
        return BindingViewHolder(
            BannerItemBinding(view as ConstraintLayout, image)
        )
    }
}
