/*
 * Shows media items as image thumbnails in a RecyclerView. The item list comes lazily from
 * ObjectFactory and is cleared and refilled by other code, which must then call
 * notifyDataSetChanged. Each created row gets a click listener tied to its holder and this
 * adapter, and onItemClick holds the action the adapter was built with. Each bind loads the item's
 * uri with Glide, center-cropped into the row's image view.
 */
package app.mediapicker

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.SwitchBinding
import app.picker.PickerInfo
import app.subscribe.ui.ViewActionLambda
import com.base.subscribe.helper.ClickListener
import com.ixrozo.scanner.identify.R
import com.bumptech.glide.Glide

internal class MediaAdapter(val onItemClick: ViewActionLambda) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val lazyItems = lazy(ObjectFactory.MEDIA_LIST)

    @Suppress("UNCHECKED_CAST")
    val items: ArrayList<PickerInfo>
        get() = lazyItems.value as ArrayList<PickerInfo>

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only MediaViewHolder instances.
        val h = holder as MediaViewHolder
        val item = items[position]
        val imageView = h.binding.first as ImageView
        Glide.with(imageView).load(item.uri).centerCrop().into(imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent means the inflater doesn't apply the row root's layout_
        // attributes from XML.
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.ai_media_picker_item, null, false)
        val mediaView = ViewBindings.findChildViewById<ImageView>(rootView, R.id.media_image_view)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.media_image_view))
        val binding = SwitchBinding(rootView as ConstraintLayout, mediaView)
        val viewHolder = MediaViewHolder(binding)
        rootView.setOnClickListener(ClickListener(3, viewHolder, this))
        return viewHolder
    }
}
