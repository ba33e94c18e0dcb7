// Stand-in for the in-house pay SDK's store prices (com.tools.pay, not served). The Huawei and Honor
// stores are not reachable here, so no store offer is bound to a product: the store price is the
// product's own price and there is no store trial.
package com.tools.pay.platform

import com.tools.pay.entity.Sku

fun huaweiShowPrice(sku: Sku): Long = sku.price

fun huaweiSubPrice(sku: Sku): Long = if (sku.subscribePrice > 0) sku.subscribePrice else sku.price

fun huaweiTrialPrice(sku: Sku): Long = if (sku.isOnTrial) sku.showPrice else 0L

fun isHuaweiOnTrial(sku: Sku): Boolean = sku.isOnTrial

fun honorShowPrice(sku: Sku): Long = huaweiShowPrice(sku)

fun honorSubPrice(sku: Sku): Long = huaweiSubPrice(sku)

fun honorTrialPrice(sku: Sku): Long = huaweiTrialPrice(sku)
