// Kept out of the build (build/excluded.txt): mode 0 of app.subscribe.ui.MultiActionLambda, moved
// here as it stood. It re-lays the product list of another version of MultProductFragment (its
// viewBinding.rvProduct, getProductLayoutManager, productAdapter), which the page in the build does
// not have; nothing in the build creates mode 0.
package app.subscribe.ui

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment

class MultiActionLambdaInternals(private val type: Int, private val receiver: Any, private val payload: Any) {
    fun invoke() {
        when (type) {
            0 -> {
                val fragment = receiver as MultProductFragment
                val products = payload as List<ProductEntity>
                fragment.viewBinding.rvProduct.layoutManager = fragment.getProductLayoutManager(products)
                // Detaching and reattaching the same adapter drops existing item views so they are
                // rebuilt under the new layout manager.
                fragment.viewBinding.rvProduct.setAdapter(null)
                fragment.viewBinding.rvProduct.setAdapter(fragment.productAdapter)
            }
        }
    }
}
