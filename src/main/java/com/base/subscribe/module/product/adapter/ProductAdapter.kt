/*
 * Gives the base product adapter its row holders: each row inflates layout_sub_product_item and
 * wraps it in a holder that adds nothing once a product is bound.
 */
package com.base.subscribe.module.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.base.subscribe.R
import com.base.subscribe.base.adapter.SubBaseProductAdapter

/** The library's own product list: one card per product (layout_sub_product_item). */
class ProductAdapter : SubBaseProductAdapter() {
    open class BaseProductViewHolder(view: View) : SubBaseProductAdapter.BaseViewHolder(view) {
        override fun onProductBound() {}
    }

    /**
     * The parent is passed only so the row gets its layout params; attach stays false because the
     * RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubBaseProductAdapter.BaseViewHolder =
        BaseProductViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_sub_product_item, parent, false))
}
