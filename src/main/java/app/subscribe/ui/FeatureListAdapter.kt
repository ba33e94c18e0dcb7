/*
 * Binds a list of FeatureInfo entries to holders that each show an icon, loaded through Glide, and
 * a message styled with the colour and size given to the adapter. onCreateViewHolder builds every
 * holder from a freshly inflated binding and this adapter, and onBindViewHolder reads the
 * adapter's settings back through the holder.
 */
package app.subscribe.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.base.subscribe.R
import com.base.subscribe.bean.FeatureInfo
import com.bumptech.glide.Glide

class FeatureListAdapter(
    val features: List<FeatureInfo>,
    val textColor: Int,
    val textSize: Int,
    val textSizeUnit: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = features.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DialogItemViewHolder).run {
            val info = this@FeatureListAdapter.features[position]
            // With five or more features each item container gets a fixed width from a dimension
            // resource; with fewer it matches the parent. The width is set on every bind because
            // holders are recycled.
            if (adapter.features.size >= 5) {
                holder.binding.container.layoutParams.width = holder.itemView.context.resources
                    .getDimension(R.dimen.sub_dp_70)
                    .toInt()
                holder.binding.container.requestLayout()
            } else {
                holder.binding.container.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                holder.binding.container.requestLayout()
            }
            Glide.with(holder.itemView.context).load(info.icon).into(holder.binding.image)
            adapter.textColor.let {
                holder.binding.text.setTextColor(it)
            }
            // -1 keeps the text size from the layout.
            if (adapter.textSize != -1) {
                // textSize is divided by the display density and rounded, e.g. 42 at density 3.0
                // gives 14.
                val px =
                    (adapter.textSize / com.bumptech.glide.d_2.appContext.resources.displayMetrics.density + 0.5f).toInt()
                holder.binding.text.setTextSize(
                    adapter.textSizeUnit, px.toFloat()
                )
            }
            holder.binding.text.text = info.msg
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder = DialogItemViewHolder(
        this,
        FeatureItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
}
