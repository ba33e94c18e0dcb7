/*
 * Invoked with a tag string, it adds sku to the ProductEntity stored under that tag in the shared
 * skuMap. If the map is empty, it instead creates an entity through SkuDataHolder and stores it in
 * both resultRef and the map. A tag that is missing from a non-empty map changes nothing, and
 * resultRef is left as it was. Mode 0 always adds the sku; every other mode adds it only when
 * needed.
 */
package app.subscribe.ui

import com.base.subscribe.bean.PayChanelConfig
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.entity.Sku
import kotlin.jvm.internal.Ref

class SkuTagResolver : Function1<Any?,Unit> {
    val mode: Int
    val skuMap: java.util.concurrent.ConcurrentHashMap<String, ProductEntity>
    val sku: Sku
    val resultRef: Ref.ObjectRef<ProductEntity>
    val productKey: String
    val channelConfig: PayChanelConfig?

    constructor(
        skuMap: java.util.concurrent.ConcurrentHashMap<String, ProductEntity>,
        sku: Sku,
        resultRef: Ref.ObjectRef<ProductEntity>,
        productKey: String,
        channelConfig: PayChanelConfig?,
        mode: Int
    ) {
        this.mode = mode
        this.skuMap = skuMap
        this.sku = sku
        this.resultRef = resultRef
        this.productKey = productKey
        this.channelConfig = channelConfig
    }


    override fun invoke(it: Any?) {
        // The argument must be a String; null or any other type throws.
        val tag = it as String
        val productEntity: ProductEntity?
        when(mode){
            0 -> {
                if (skuMap.containsKey(tag)) {
                    productEntity = skuMap[tag]
                    productEntity?.putPaySku(sku.payChannel, sku)
                } else {
                    // Only the first tag into an empty map creates an entity. For example, a map
                    // already holding "a" ignores tag "b".
                    if (skuMap.isEmpty()) {
                        productEntity = SkuDataHolder.createNewSkuDetail(
                            productKey, sku, channelConfig
                        )
                        // This is assigned even when creation returns null, so the caller can see
                        // a null result. Only a non-null entity enters the map.
                        resultRef.element = productEntity
                        if (productEntity != null) {
                            skuMap.put(tag, productEntity)
                        }
                    }
                }
            }
            else -> {
                if (skuMap.containsKey(tag)) {
                    productEntity = skuMap[tag]
                    // The sku is added only if the entity has no sku or has one from another
                    // channel. For example, an existing channel X with a new sku on X is skipped,
                    // while a new sku on Y is added.
                    if (productEntity != null && (productEntity.sku == null || sku.payChannel != productEntity.sku
                            ?.payChannel)
                    ) {
                        productEntity.putPaySku(sku.payChannel, sku)
                    }
                } else {
                    if (skuMap.isEmpty()) {
                        productEntity = SkuDataHolder.createNewSkuDetail(
                            productKey, sku, channelConfig
                        )
                        resultRef.element = productEntity
                        if (productEntity != null) {
                            skuMap.put(tag, productEntity)
                        }
                    }
                }
            }
        }
    }
}
