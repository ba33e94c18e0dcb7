/*
 * Shows ArticleItem rows of several layouts. Each item's type picks a layout in
 * onCreateViewHolder, which wraps it in a TypedViewHolder whose viewType comes from the binding
 * class used. onBindViewHolder then switches on that holder viewType, not on the item type, to put
 * item.content into the row, either as an image source for Glide or as text.
 */
package app.help

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.binding.DualViewBinding
import app.binding2.SwitchBinding
import app.binding2.TextPairBinding

import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.main.api.response.ArticleItem
import com.bumptech.glide.Glide

class ArticleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The initializer returns a new ArrayList, and the MutableList cast in submitList relies on
     * that.
     */
    @Suppress("UNCHECKED_CAST")
    private val items: List<ArticleItem> by lazy(DefaultValueFactory.LIST) as Lazy<List<ArticleItem>>

    override fun getItemCount(): Int = items.size

    /**
     * Refills the same list in place and redraws every row, because no diff is computed.
     */
    fun submitList(list: List<ArticleItem>) {
        (items as MutableList<ArticleItem>).apply { clear(); addAll(list) }
        notifyDataSetChanged()
    }

    /**
     * Item ids are positions, so an item's id changes when the list shifts.
     */
    override fun getItemId(i: Int): Long = i.toLong()

    /**
     * The item type picks the layout; types other than 0, 2 and 3 get the plain text layout.
     */
    override fun getItemViewType(i: Int): Int = items[i].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val bindingHolder = holder as BindingViewHolder
        val item = items[i]
        val viewHolder = bindingHolder as TypedViewHolder
        // Traced from onCreateViewHolder: item type 2 gives holder type 0, type 3 gives 1, type 0
        // gives 3, and any other type gives 2.
        when (viewHolder.viewType) {
            0 -> {
                val binding = viewHolder.binding as SwitchBinding
                // Glide shows the placeholder until the image loads.
                Glide.with(binding.second as ImageView).load(item.content)
                    .placeholder(2131165274)
                    .into(binding.second as ImageView)
            }

            // Null content becomes empty text, so a recycled row keeps no old text.
            1 -> {
                val binding = viewHolder.binding as DualViewBinding
                (binding.labelView as TextView).text = item.content ?: ""
            }

            2 -> {
                val binding = viewHolder.binding as TextPairBinding
                binding.subtitleView.text = item.content ?: ""
            }

            else -> {
                // Holder type 3, which is made for item type 0, binds the same way as type 2.
                val binding = viewHolder.binding as TextPairBinding
                binding.subtitleView.text = item.content ?: ""
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (i) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ai_item_plant_detail_title, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding = TextPairBinding(view as TextView, view, 1)
                TypedViewHolder(binding, 0)
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ai_item_plant_detail_image, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding = SwitchBinding(view as ImageView, view, 0)
                TypedViewHolder(binding)
            }

            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ai_item_plant_detail_subtitle, parent, false)
                // tv_title and view_center are required; a missing one throws with its resource
                // name.
                val titleView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                if (titleView != null) {
                    val centerView = ViewBindings.findChildViewById<View>(view, R.id.view_center)
                    if (centerView != null) {
                        val binding = DualViewBinding(view as ConstraintLayout, titleView, centerView, 2)
                        return TypedViewHolder(binding)
                    } else {
                        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.view_center))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
                }
            }

            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.ai_item_plant_detail_text, parent, false)
                    ?: throw NullPointerException("rootView")
                val binding = TextPairBinding(view as TextView, view, 0)
                TypedViewHolder(binding)
            }
        }
    }
}
