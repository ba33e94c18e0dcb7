/*
 * Handles a product list click. It logs the position, then forwards the product, the position, the
 * view holder and the fragment's mSource to the fragment's subCallback.
 */
package app.subscribe.ui

import app.log.Logger
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.base.subscribe.module.product.adapter.ProductAdapter

class ProductItemClickAction : Function3<ProductEntity, Int, ProductAdapter.BaseProductViewHolder,Unit> {

    val fragment: MultProductFragment

    constructor(fragment: MultProductFragment){
        this.fragment = fragment
    }

    override fun invoke(
        product: ProductEntity,
        pos: Int,
        holder: ProductAdapter.BaseProductViewHolder
    ) {
        Logger.log("MultProductFragment", "当前列表被点击 $pos")
        // subCallback is read at click time. If it is null, the click is only logged.
        fragment.subCallback?.clickProductItem(
            fragment.mSource, product, pos, holder
        )
    }
}
