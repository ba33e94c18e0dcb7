/*
 * Lists VipFeatureBean entries in a plain RecyclerView adapter, one item per feature.
 * onCreateViewHolder inflates item_sub_page_vip_feature_layout, requires an image view and a text
 * view, and wraps them with the root in a DualViewBinding held by VipFeatureViewHolder.
 * onBindViewHolder casts the holder back, sets the text from feature.info as a string resource and
 * loads feature.icon with Glide.
 */
package ui.subscribe

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DualViewBinding
import com.ixrozo.pay.R
import com.ixrozo.pay.bean.VipFeatureBean
import com.bumptech.glide.Glide

class VipFeatureAdapter(private val features: List<VipFeatureBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = features.size

    /**
     * Works only with holders from onCreateViewHolder; any other type fails the cast.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as VipFeatureViewHolder
        val feature = features[position]
        val binding = viewHolder.binding
        (binding.labelView as TextView).text = binding.rootLayout.context.getString(feature.info)
        // labelView and indicatorView are cast to TextView and ImageView here, so the binding must
        // hold views of those types.
        Glide.with(viewHolder.itemView.context)
            .load(feature.icon)
            .into(binding.indicatorView as ImageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_sub_page_vip_feature_layout, parent, false)

        // Holds the id of the child view currently being looked up, for the error message
        var id = R.id.itemSubVipFeatureIv
        // id is reassigned before each lookup, so the exception below names whichever view was
        // missing first: itemSubVipFeatureIv or itemSubVipFeatureTv.
        val firstView = ViewBindings.findChildViewById<ImageView>(inflate, id)
        if (firstView != null) {
            id = R.id.itemSubVipFeatureTv
            val secondView = ViewBindings.findChildViewById<TextView>(inflate, id)
            if (secondView != null) {
                // The root must be a ConstraintLayout, or this cast throws.
                val binding = DualViewBinding(inflate as ConstraintLayout, firstView, secondView, 0)
                return VipFeatureViewHolder(binding)
            }
        }
        // Reached only when one of the two lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + inflate.resources.getResourceName(id)
        )
    }
}
