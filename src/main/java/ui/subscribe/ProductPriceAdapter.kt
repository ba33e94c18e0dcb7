/*
 * Inflates price items and sets their width or offset from the number of products in the base
 * adapter.
 */
package ui.subscribe

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import com.base.subscribe.base.adapter.SubBaseProductAdapter
import com.ixrozo.pay.R

class ProductPriceAdapter : SubBaseProductAdapter() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubBaseProductAdapter.BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_sub_product_item, parent, false)

        // 根据product数量动态设置itemView宽度
        if (products.size > 3) {
            // With more than three products, each item gets the fixed pay_dp_104 width; two or
            // three products keep the layout width.
            view.layoutParams.width = parent.context.resources.getDimensionPixelSize(R.dimen.pay_dp_104)
        } else if (products.size == 1) {
            val reWidth = Resources.getSystem().displayMetrics.widthPixels
            val context = parent.context
            // For one product, the item is shifted by the full display width. At 1080 px, with
            // dpToPx giving 48, 24 and 12: i = 492, i1 = 234, and translationX = 246.
            val i = (reWidth / 2) - DensityUtils.dpToPx(context, 16f)
            val i1 = (i - DensityUtils.dpToPx(context, 8f)) / 2
            view.translationX = (DensityUtils.dpToPx(context, 4f) +i1).toFloat()
        }

        return ProductPriceViewHolder(view)
    }
}
