/*
 * Logs each sku tag it receives at info level under the MultProductFragment tag.
 */
package app.subscribe.ui

import app.log.Logger

class SkuTagLogger: (String) -> Unit {
    override fun invoke(skuTag: String) {
        Logger.info(
            "MultProductFragment",
            "updatePayWay() 当前商品的特征值 => $skuTag"
        )
    }
}
