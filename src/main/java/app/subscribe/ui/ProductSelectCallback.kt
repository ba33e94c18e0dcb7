/*
 * Handles a selection in MultProductFragment's product list. It logs the index and, if a
 * subCallback is set, passes it the fragment's mSource with the product, index and holder. It then
 * has the fragment parse the selected product, even when no callback exists.
 */
package app.subscribe.ui

import app.log.Logger
import com.base.subscribe.SubCallback
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.adapter.ProductAdapter

class ProductSelectCallback(
    private val fragment: MultProductFragment
) : ((ProductEntity, Int, ProductAdapter.BaseProductViewHolder) -> Unit) {
    override fun invoke(productEntity: ProductEntity, index: Int, holder: ProductAdapter.BaseProductViewHolder) {
        Logger.log("MultProductFragment", "当前列表选中 $index")
        val callback: SubCallback? = this.fragment.subCallback
        callback?.onSelectedProductItem(
            this.fragment.mSource,
            productEntity,
            index,
            holder
        )
        this.fragment.parseSelectedProduct(productEntity)
    }
}
