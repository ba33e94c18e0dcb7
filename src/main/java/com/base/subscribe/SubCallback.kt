package com.base.subscribe

import com.base.subscribe.bean.ProductEntity
import androidx.recyclerview.widget.RecyclerView

/** What the host app hears from a product page; every event is optional. */
interface SubCallback {
    fun paySuccess(source: String, productEntity: ProductEntity?) {}

    fun payFailed(source: String, productEntity: ProductEntity?, code: Int, msg: String) {}

    fun clickClose(source: String) {}

    fun clickProductItem(source: String, product: ProductEntity, pos: Int, holder: RecyclerView.ViewHolder) {}

    fun onSelectedProductItem(source: String, product: ProductEntity, pos: Int, holder: RecyclerView.ViewHolder) {}
}
