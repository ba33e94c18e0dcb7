/*
 * Adapter for a list of subscription products that tracks one selected item and runs a countdown
 * timer per product. setProductData fills the list and picks the first product flagged as
 * default-selected. Each bind starts or reuses a timer keyed by a tag from PaySdkManager. When a
 * timer ends, removeData drops that product, fixes the selection and, after a short debounce,
 * calls countDownRemoveItemListener. Selection changes reach the views through a diff payload that
 * only refreshes the selected state, and subclasses supply the view holders and finish each bind
 * in onProductBound.
 */
package com.base.subscribe.base.adapter

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.HandlerCompat
import androidx.recyclerview.widget.RecyclerView
import app.device2.DeviceUtils
import app.subscribe.ui.ProductCountDown
import app.log.Logger
import app.subscribe.ui.MainHandler
import app.subscribe.ui.TimeFormatUtil
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R as ResourceIds
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.ProductDownTimeManager
import com.base.subscribe.module.product.adapter.DiffAdapter
import com.base.subscribe.utils.AmountUtil
import com.bumptech.glide.d_2
import java.util.concurrent.ConcurrentHashMap

abstract class SubBaseProductAdapter : DiffAdapter<SubBaseProductAdapter.BaseViewHolder>() {
    /**
     * Running timers keyed by timer tag; startCountDownTime replaces an existing entry, and
     * removeData and cancelTimer drop entries.
     */
    val mTimerMap = ConcurrentHashMap<String, ProductCountDown>()
    var countDownRemoveItemListener: (() -> Unit)? = null

    /**
     * 选中的产品pos
     */
    var mSelectPos: Int = 0
        set(value) {
            // A negative value becomes 0, and a value at or past the list size leaves the old
            // position in place. For example, with three products and a stored position of 1,
            // setting 5 keeps 1, marks product 1 again and fires the listener again.
            if (value < 0) {
                field = 0
            } else if (value < products.size) {
                field = value
            }
            // 清除原来的选中项
            products.forEach { it.isDefaultSelected = false }
            products[field].isDefaultSelected = true

            mSelectProduct = products[field]
            onSelectProductListener?.invoke(products[field], field)
        }

    var mSelectProduct: ProductEntity? = null

    var onSelectProductListener: ((ProductEntity, Int) -> Unit)? =
        null// (productEntity,pos)

    val products: MutableList<ProductEntity> = mutableListOf()

    companion object {
        private const val TAG = "SubBaseProductAdapter"

        // Token for the delayed RemoveRunnable, so a new removal can cancel a pending one.
        private const val REMOVE_TOKEN = "REMOVE_NOTIFY"

        // Bundle key in the diff payload meaning only the selected state needs redrawing.
        private const val EXTRA_NOTIFY_SELECT = "notify_select"

    }

    /**
     * Stops every running timer and empties the map, so no finished timer can call removeData
     * later.
     */
    fun cancelTimer() {
        for (countDownTimer in mTimerMap.values) {
            countDownTimer.cancel()
        }
        mTimerMap.clear()
    }


    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * Replaces the list without notifying the adapter, so the caller must refresh the views.
     */
    fun setProductData(
        data: List<ProductEntity>,
    ) {
        products.clear()
        products.addAll(data)

        // The first flagged product wins, and the mSelectPos setter clears the flag on any later
        // ones. If no product is flagged, mSelectPos is not set here.
        for (i in 0 until products.size) {
            if (products[i].isDefaultSelected) {
                mSelectPos = i
                break
            }
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder, pos: Int) {
        super.onBindViewHolder(holder, pos)
        if (pos >= products.size) {
            return
        }
        val productEntity = products[pos]
        holder.onBind(productEntity, pos)

        // The holder calls back here when this product's countdown ends, which removes the product
        // from the list.
        holder.handleCountDown(productEntity, mTimerMap) {
            this@SubBaseProductAdapter.removeData(it)
        }
        holder.itemBox?.setOnClickListener {
            // Tapping the item that is already selected does nothing.
            if (holder.itemBox?.isSelected == true) {
                //点击的当前选中
                Logger.log(
                    TAG,
                    "点击的当前选中"
                )
                return@setOnClickListener
            }
            val lastSelectPos = mSelectPos
            // The position is the one captured at bind time. Through the setter, this moves the
            // flag, updates mSelectProduct and notifies onSelectProductListener before the diff
            // payload redraws the selection.
            mSelectPos = pos
            if (lastSelectPos != -1) {
                val bundle = Bundle()
                bundle.putBoolean(EXTRA_NOTIFY_SELECT, true)
                notifyDataDiffChanged(bundle)
            }
        }
    }


    /**
     * Called when a product's countdown finishes. A product no longer in the list is ignored, so a
     * second finish for the same product has no effect.
     */
    private fun removeData(productEntity: ProductEntity) {
        val index = products.indexOf(productEntity)
        if (index in 0..<products.size) {
            products.removeAt(index)
            notifyItemRemoved(index)
            // Items after the removed one change position, so they are rebound with their new
            // indexes.
            notifyItemRangeChanged(index, products.size - index)
            PaySdkManager.getTimerTag(productEntity.sku, PaySdkManager.PAGE_MULTIPLE) {
                mTimerMap.remove(it)
            }

            if (products.isNotEmpty()) {
                val productId = productEntity.sku.id
                val selectId = mSelectProduct?.sku?.id
                // If the removed product was the selected one, selection moves to the first
                // remaining product and the views get the selection payload.
                if (productId == selectId) {
                    mSelectPos = 0
                    val selectedProduct = mSelectProduct
                    if (selectedProduct != null) {
                        Logger.log(
                            TAG,
                            "倒计时结束后选中 position:" + mSelectPos + " name:" + selectedProduct.sku.name
                        )
                        val bundle = Bundle()
                        bundle.putBoolean(EXTRA_NOTIFY_SELECT, true)
                        notifyDataDiffChanged(bundle)
                    }
                } else {
                    // Otherwise the selected product may have shifted. For example, if it was at 2
                    // and the product at 0 is removed, the setter stores 1.
                    val index = products.indexOf(mSelectProduct)
                    if (index != -1) {
                        mSelectPos = index
                    }
                }
            }

            // Clearing pending callbacks before posting again means several removals within 150 ms
            // lead to a single listener call.
            MainHandler.handler.removeCallbacksAndMessages(REMOVE_TOKEN)
            HandlerCompat.postDelayed(MainHandler.handler, RemoveRunnable(), REMOVE_TOKEN, 150)
        }
    }

    inner class RemoveRunnable : Runnable {
        override fun run() {
            countDownRemoveItemListener?.invoke()
        }
    }

    override fun onNotifyDiffViewHolder(holder: BaseViewHolder, pos: Int, payloads: Bundle?) {
        // A null payload or a position past the end of the list leaves the holder unchanged.
        payloads?.let { bundle ->
            if (pos >= products.size) {
                return
            }
            if (bundle.getBoolean(EXTRA_NOTIFY_SELECT, false)) {
                holder.itemBox?.let {
                    it.isSelected = products[pos].isDefaultSelected
                }
            }
        }
    }


    open abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * All views are looked up as nullable, so a subclass layout may leave out any of them.
         * Each use below is null-safe.
         */
        val itemBox: View? = itemView.findViewById(ResourceIds.id.sub_item_box)

        val tvProductScript: TextView? = itemView.findViewById(ResourceIds.id.sub_script)

        val tvProductName: TextView? = itemView.findViewById(ResourceIds.id.sub_name)

        val tvProductPrice: TextView? = itemView.findViewById(ResourceIds.id.sub_price)

        val tvProductOriginPrice: TextView? = itemView.findViewById(ResourceIds.id.sub_origin_price)

        val tvProductDescribe: TextView? =
            itemView.findViewById(ResourceIds.id.sub_describe)

        val tvCountDown: TextView? =
            itemView.findViewById(ResourceIds.id.sub_countDown)

        /**
         * The product this holder was last bound to for countdown. Timer callbacks compare against
         * it by identity so a recycled holder does not show another product's time.
         */
        private var countDownProduct: ProductEntity? = null

        private fun checkSelect(productEntity: ProductEntity, pos: Int) {
            itemBox?.isSelected = productEntity.isDefaultSelected
            tvProductScript?.isSelected = productEntity.isDefaultSelected
            tvProductName?.isSelected = productEntity.isDefaultSelected
            tvProductPrice?.isSelected = productEntity.isDefaultSelected
            tvProductOriginPrice?.isSelected = productEntity.isDefaultSelected
            tvProductDescribe?.isSelected = productEntity.isDefaultSelected
            tvCountDown?.isSelected = productEntity.isDefaultSelected
        }

        private fun setPriceAndDescribe(
            productEntity: ProductEntity,
            pos: Int
        ) {
            Logger.log(
                TAG,
                "处理价格、描述-> position:" + pos + " 是否替换:" + (productEntity.external?.isReplaceDes == true) + ", 描述信息:" + productEntity.sku.detail
            );
            run {
                tvProductOriginPrice?.visibility = View.VISIBLE
                tvProductPrice?.visibility = View.VISIBLE
                tvProductDescribe?.visibility = View.VISIBLE
            }
            //原价和折扣价一致  隐藏原价
            val priceSymbol = d_2.appContext.resources.getString(ResourceIds.string.str_sub_money_symbol)

            // INVISIBLE rather than GONE keeps the original-price space in the layout when there
            // is no discount.
            if (productEntity.sku.price == productEntity.sku.showPrice) {
                run {
                    tvProductOriginPrice?.visibility = View.INVISIBLE
                }
            } else {
                run {
                    tvProductOriginPrice?.visibility = View.VISIBLE
                }
            }

            run {
                // Strike-through is added to the paint's existing flags.
                tvProductOriginPrice?.paint?.let {
                    it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }
            // Built from sku.price, while the current price below uses sku.showPrice.
            val originPrice = priceSymbol + AmountUtil.changeF2Y(
                productEntity.sku.price
            )
            run {
                tvProductOriginPrice?.text = originPrice
            }

            /**
             * 替换描述为定价 且不包含/
             * 替换描述为定价 且包含/
             * 不替换描述为定价
             */
            if (productEntity.external?.isReplaceDes == true) {
                val detail = productEntity.sku.detail
                // indexOf returns -1 when there is no "/", so this branch covers a null detail or
                // one without a slash. ifBlank turns a blank detail into an empty string.
                if (detail == null || detail.indexOf("/") <= -1) {
                    run {
                        tvProductPrice?.text =
                            productEntity.sku.detail?.ifBlank { "" }
                    }
                } else {
                    tvProductPrice?.text =
                        priceSymbol + productEntity.sku.detail
                }

                // The text is set inside the callback, after getShowPrice has had its chance to
                // provide sku.showPrice.
                PaySdkManager.getShowPrice(productEntity.sku) {
                    tvProductDescribe?.text =
                        priceSymbol + AmountUtil.changeF2Y(
                            productEntity.sku.showPrice
                        )
                }
            } else {
                PaySdkManager.getShowPrice(productEntity.sku) {
                    tvProductPrice?.text =
                        priceSymbol + AmountUtil.changeF2Y(
                            productEntity.sku.showPrice
                        )
                }

                tvProductDescribe?.text = productEntity.sku.detail?.ifBlank { "" }
            }
        }

        /**
         * The countdown and the description share one spot: only one of them is visible at a time,
         * decided by whether this product's countdown for PAGE_MULTIPLE has already finished.
         */
        fun handleCountDown(
            product: ProductEntity,
            timerMap: ConcurrentHashMap<String, ProductCountDown>,
            onTimeEnd: (product: ProductEntity) -> Unit
        ) {
            countDownProduct = product
            val isFinished =
                product.isDownTimeFinished(PaySdkManager.PAGE_MULTIPLE)
            if (isFinished) {
                run {
                    tvProductDescribe?.visibility = View.VISIBLE
                    tvCountDown?.visibility = View.INVISIBLE
                }
            } else {
                run {
                    tvProductDescribe?.visibility = View.INVISIBLE
                    tvCountDown?.visibility = View.VISIBLE
                }
                startCountDownTime(product, timerMap, onTimeEnd)
            }
        }

        private fun startCountDownTime(
            productEntity: ProductEntity,
            mTimerMap: ConcurrentHashMap<String, ProductCountDown>,
            onTimeEnd: ((ProductEntity) -> Unit)? = null,
        ) {
            // Any timer already running under this tag is cancelled before a new one takes its
            // place, so rebinding never leaves two timers for one product.
            PaySdkManager.getTimerTag(productEntity.sku, PaySdkManager.PAGE_MULTIPLE) { timerTag ->
                var countDownTimer: ProductCountDown? = mTimerMap.get(timerTag)
                if (countDownTimer != null) {
                    countDownTimer.cancel()
                }
                // The start time is the remaining time stored under the tag, with a missing
                // interval passed as 0.
                countDownTimer = ProductCountDown(
                    ProductDownTimeManager.getAllRemainderTime(
                        timerTag,
                        productEntity.external?.interval
                            ?: 0,
                    ),
                    10
                )

                mTimerMap[timerTag] = countDownTimer
                countDownTimer.start(object :
                    DeviceUtils() {
                    override fun onFinish() {
                        // onTimeEnd is posted to the main handler because removeData changes the
                        // list and notifies the adapter.
                        MainHandler.handler.post {
                            onTimeEnd?.invoke(productEntity)
                        }
                    }


                    override fun onStart(times2: Long) {
                        // The text is written only while this holder is still bound to this
                        // product.
                        if (countDownProduct === productEntity) {
                            tvCountDown?.text = TimeFormatUtil.formatDuration(times2)
                        }
                    }

                    override fun onTick(time: Long) {
                        if (countDownProduct === productEntity) {
                            tvCountDown?.text = TimeFormatUtil.formatDuration(time)
                        }
                    }
                })
            }
        }

        /**
         * Order matters here: the selection state, script, name and prices are set first, and
         * onProductBound runs last so subclasses can override any of them.
         */
        fun onBind(
            product: ProductEntity,
            position: Int
        ) {
            //设置选中
            checkSelect(product, position)
            //设置产品脚本
            run {
                // The script view is shown only when skuTopScript is present and not blank.
                // Otherwise it is GONE and takes no space.
                tvProductScript?.visibility =
                    if (product.external?.skuTopScript?.isBlank() == false) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }

            //设置产品脚本文本
            tvProductScript?.text =
                (product.external?.skuTopScript ?: "")

            //设置产品名字
            tvProductName?.text = product.sku.name

            //处理价格描述
            setPriceAndDescribe(product, position)
            onProductBound()
        }

        /**
         * Subclass hook called at the end of every onBind.
         */
        abstract fun onProductBound()
    }
}
