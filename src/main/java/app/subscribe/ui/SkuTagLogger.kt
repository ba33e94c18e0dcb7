package app.subscribe.ui

class SkuTagLogger: (String) -> Unit {
    /**
     * Tagged MultProductFragment so it groups with that fragment's updatePayWay logs.
     */
    override fun invoke(skuTag: String) {
        Log2.info(
            "MultProductFragment",
            "updatePayWay() 当前商品的特征值 => $skuTag"
        )
    }
}
