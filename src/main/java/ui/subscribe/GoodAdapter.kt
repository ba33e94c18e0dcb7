/*
 * Shows UerGoodBean entries as banner pages. onCreateViewHolder inflates
 * item_sub_page_good_layout, requires four child views and wraps them in a ConfirmDialogBinding
 * held by a GoodViewHolder. bindRealItem then casts the holder back and fills the header, name,
 * message and star from the item at that position.
 */
package ui.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ConfirmDialogBinding
import com.ixrozo.pay.R
import com.ixrozo.pay.bean.UerGoodBean
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.lib.banner.BannerAdapter

class GoodAdapter(private val items: List<UerGoodBean>) : BannerAdapter() {

    override val realCount: Int
        get() = items.size

    /**
     * Expects a holder made by onCreateViewHolder, since any other type fails the cast; a position
     * outside items throws.
     */
    override fun bindRealItem(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GoodViewHolder
        val uer = items[position]
        val binding = viewHolder.binding
        val context = binding.root.context
        // header, name and msg are resource ids: a drawable for the header background and two
        // strings for the texts.
        binding.ivHeader.setBackgroundResource(uer.header)
        binding.tvName.text = context.getString(uer.name)
        binding.tvMsg.text = context.getString(uer.msg)
        // The star is the same drawable for every item.
        Glide.with(context)
            .load(R.drawable.ic_sub_page_star)
            .into(binding.ivStar as ImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sub_page_good_layout, parent, false)
        // Holds the id of the child view currently being looked up, for the error message
        var id = R.id.itemSubPageGoodIvHeader
        // id is advanced before each lookup, and each lookup runs only after the previous view was
        // found, so the exception names the first missing view. If the header and star are found
        // but the message view is not, it reports itemSubPageGoodTvMsg.
        val ivHeader = ViewBindings.findChildViewById<ShapeableImageView>(inflate, id)
        if (ivHeader != null) {
            id = R.id.itemSubPageGoodIvStar
            val ivStar = ViewBindings.findChildViewById<ImageView>(inflate, id)
            if (ivStar != null) {
                id = R.id.itemSubPageGoodTvMsg
                val tvMsg = ViewBindings.findChildViewById<TextView>(inflate, id)
                if (tvMsg != null) {
                    id = R.id.itemSubPageGoodTvName
                    val tvName = ViewBindings.findChildViewById<TextView>(inflate, id)
                    if (tvName != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws.
                        val binding = ConfirmDialogBinding(
                            inflate as ConstraintLayout,
                            ivHeader,
                            ivStar,
                            tvMsg,
                            tvName,
                            0
                        )
                        return GoodViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(id)
        )
    }
}
