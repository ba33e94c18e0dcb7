/*
 * Updates a ProductViewHolder row's tvCountDown with the formatted remaining time on start and on
 * every tick. When the countdown finishes, removeDataAfterTimer drops the entity from the adapter.
 * It then either reselects position 0 or moves mSelectPos to the selected product's new index.
 */
package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity
import app.device2.DeviceUtils
import app.subscribe.ui.MainHandler
import app.subscribe.ui.TimeFormatUtil
import app.log.Logger

internal class ViewCountdownListener(
    private val adapter: ProductAdapter,
    private val entity: ProductEntity,
    private val skuTag: String,
    private val holder: ProductAdapter.ProductViewHolder,
) : DeviceUtils() {

    override fun onStart(millisUntilFinished: Long) {
        holder.viewBinding.tvCountDown.text = TimeFormatUtil.formatDuration(millisUntilFinished)
    }

    override fun onTick(millisUntilFinished: Long) {
        holder.viewBinding.tvCountDown.text = TimeFormatUtil.formatDuration(millisUntilFinished)
    }

    override fun onFinish() {
        // The removal is deferred through MainHandler.handler, so adapter state changes on that
        // handler's thread and not inside onFinish.
        MainHandler.handler.post { removeDataAfterTimer(adapter, entity, skuTag, holder) }
    }

    companion object {
        fun removeDataAfterTimer(
            adapter: ProductAdapter,
            entity: ProductEntity,
            skuTag: String,
            holder: ProductAdapter.ProductViewHolder
        ) {
            adapter.removeData(entity) {
                // Only the sku ids are compared, not object identity.
                if (entity.sku.id == adapter.mSelectProduct?.sku?.id) {
                    adapter.mTimerMap.remove(skuTag)
                    // 获取移除后的数据列表
                    if (adapter.products.isNotEmpty()) {
                        // When the list is empty after removal, nothing is reselected and the
                        // callback is not invoked.
                        adapter.mSelectPos = 0
                        adapter.mSelectProduct?.let {
                            Logger.log("ProductAdapter", "倒计时结束后选中 ${it.sku.name}")
                            adapter.onSelectProductCallback?.invoke(it, adapter.mSelectPos, holder)
                        }
                    }
                } else {
                    // 更新选中索引
                    val newIndex = adapter.products.indexOf(adapter.mSelectProduct)
                    if (newIndex != -1) {
                        adapter.mSelectPos = newIndex // 更新选中项索引
                    }
                }
            }
        }
    }
}
