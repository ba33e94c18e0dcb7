/*
 * Shows a list of Int values as banner images. onCreateViewHolder inflates layout_sub_banner_item,
 * requires its subBannerIv image and wraps it in an ImageRootBinding held by a BannerViewHolder.
 * bindRealItem then casts the holder back and loads banners[position] into that image with Glide.
 */
package ui.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImageRootBinding
import com.ixrozo.pay.R
import com.bumptech.glide.Glide
import com.lib.banner.BannerAdapter

class SubBannerAdapter(private val banners: List<Int>) : BannerAdapter() {


    /**
     * realCount is the banner list size; any position passed to bindRealItem must fall within it,
     * or the list access throws.
     */
    override val realCount: Int get() = banners.size

    override fun bindRealItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BannerViewHolder

        val img = banners[position]
        Glide.with(viewHolder.itemView.context).load(img)
            .into(viewHolder.binding.iconImage)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_sub_banner_item, parent, false)
        val id = R.id.subBannerIv
        val iconImage = ViewBindings.findChildViewById<AppCompatImageView>(inflate, id)
        // A missing image view fails here with the resource name of subBannerIv instead of failing
        // later at bind time.
        if (iconImage == null) {
            throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(id)
            )
        }
        // The root must be a ConstraintLayout, or this cast throws.
        val binding = ImageRootBinding(inflate as ConstraintLayout, iconImage, 0)
        return BannerViewHolder(binding)
    }
}
