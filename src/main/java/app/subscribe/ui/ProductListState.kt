/*
 * Carries a product list as a MultProductAction value.
 */
package app.subscribe.ui

import com.base.subscribe.bean.ProductEntity

class ProductListState : MultProductAction {
    val products: List<ProductEntity>

    constructor(products: List<ProductEntity>) {
        this.products = products
    }
}
