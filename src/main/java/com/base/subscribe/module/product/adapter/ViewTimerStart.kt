/*
 * A function object that cancels any running timer for a skuTag and starts a new ProductCountDown.
 * The new timer is stored in adapter.mTimerMap and drives a ViewCountdownListener.
 */
package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.ProductDownTimeManager
import app.subscribe.ui.ProductCountDown

internal class ViewTimerStart(
    private val adapter: ProductAdapter,
    private val entity: ProductEntity,
    private val holder: ProductAdapter.ProductViewHolder,
) : (String) -> Unit {

    override fun invoke(skuTag: String) {
        // 取消之前的定时器
        adapter.mTimerMap[skuTag]?.cancel()

        // When entity.external is null, 0 is passed as the interval.
        val period = ProductDownTimeManager.getAllRemainderTime(skuTag, entity.external?.interval ?: 0)
        // 创建新的定时器
        val newTimer = ProductCountDown(period, 10)
        // 存储定时器
        adapter.mTimerMap[skuTag] = newTimer

        newTimer.start(ViewCountdownListener(adapter, entity, skuTag, holder))
    }
}
