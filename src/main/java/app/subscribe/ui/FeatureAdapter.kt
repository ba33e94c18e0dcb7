/*
 * Binds a list of FeatureInfo items into RecyclerView rows, loading each icon with Glide and
 * showing its message in one shared text colour. Rows are inflated from ItemViewBinding and
 * wrapped in SubViewHolder, which carries a reference back to this adapter so binding can read
 * textColor.
 */
package app.subscribe.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import com.base.subscribe.bean.FeatureInfo
import com.bumptech.glide.Glide

class FeatureAdapter(
    val features: List<FeatureInfo>,
    @ColorInt val textColor: Int
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = features.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflate = ItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubViewHolder(this, inflate)
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
        val subViewHolder = holder as SubViewHolder
        val featurePosition = features[position]
        val view = subViewHolder.binding
        val layoutParams = view.contentBox.layoutParams as FrameLayout.LayoutParams
        // Gravity cycles every three positions: 0, 3, 6 go left, 1, 4, 7 centre, and 2, 5, 8
        // right. For example, position 7 gives 7 % 3 = 1, so it is centred.
        when (position % 3) {
            0 -> layoutParams.gravity = Gravity.LEFT
            1 -> layoutParams.gravity = Gravity.CENTER
            2 -> layoutParams.gravity = Gravity.RIGHT
        }
        // Setting the params back on the view applies the changed gravity.
        view.contentBox.setLayoutParams(layoutParams)
        Glide.with(subViewHolder.itemView.context)
            .load(featurePosition.icon)
            .into(view.image)
        val holderBinding = subViewHolder.binding
        // The colour comes from the adapter stored in the holder, so every row gets the same
        // textColor.
        val colorValue = subViewHolder.adapter.textColor
        holderBinding.text.setTextColor(colorValue)
        holderBinding.text.setText(featurePosition.msg)
    }
}
