/*
 * Updates the countdown text of a ProductTwoViewHolder row on each start and tick, and clears up
 * when the countdown ends. On finish, removeDataAfterTimer removes the entity from the adapter.
 * Its callback then either resets the selection to position 0 or looks up the selected product's
 * new index.
 */
package com.base.subscribe.module.product.adapter

import com.base.subscribe.bean.ProductEntity
import app.device2.DeviceUtils
import app.subscribe.ui.MainHandler
import app.subscribe.ui.TimeFormatUtil
import app.log.Logger

internal class TwoViewCountdownListener(
    private val adapter: ProductAdapter,
    private val entity: ProductEntity,
    private val skuTag: String,
    private val holder: ProductAdapter.ProductTwoViewHolder,
) : DeviceUtils() {
    override fun onStart(millisUntilFinished: Long) {
        holder.viewBinding.tvCountDown.text = TimeFormatUtil.formatDuration(millisUntilFinished)
    }

    override fun onTick(millisUntilFinished: Long) {
        holder.viewBinding.tvCountDown.text = TimeFormatUtil.formatDuration(millisUntilFinished)
    }

    override fun onFinish() {
        // The work is posted rather than run inline, so the adapter changes run on MainHandler's
        // thread after this callback returns.
        MainHandler.handler.post { removeDataAfterTimer(adapter, entity, skuTag, holder) }
    }

    companion object {
        fun removeDataAfterTimer(
            adapter: ProductAdapter,
            entity: ProductEntity,
            skuTag: String,
            holder: ProductAdapter.ProductTwoViewHolder
        ) {
            adapter.removeData(entity) {
                // The match is by sku id, so the expired entity counts as selected even if it is a
                // different object with the same id.
                if (entity.sku.id == adapter.mSelectProduct?.sku?.id) {
                    adapter.mTimerMap.remove(skuTag)
                    // 获取移除后的数据列表
                    if (adapter.products.isNotEmpty()) {
                        adapter.mSelectPos = 0
                        adapter.mSelectProduct?.let {
                            Logger.log("ProductAdapter", "倒计时结束后选中 ${it.sku.name}")
                            adapter.onSelectProductCallback?.invoke(it, adapter.mSelectPos, holder)
                        }
                    }
                } else {
                    // 更新选中索引
                    val newIndex = adapter.products.indexOf(adapter.mSelectProduct)
                    // indexOf gives -1 when the selected product is gone, and then mSelectPos
                    // keeps its old value. For example, if C is selected at 2 in [A, B, C] and A
                    // expires, C is found at 1.
                    if (newIndex != -1) {
                        adapter.mSelectPos = newIndex // 更新选中项索引
                    }
                }
            }
        }
    }
}
