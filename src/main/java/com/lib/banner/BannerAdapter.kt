/*
 * Base adapter for a looping banner. Subclasses supply realCount and bind by real position, while
 * this class repeats those pages loopCount times and maps each adapter position back with a
 * modulo.
 */
package com.lib.banner

import androidx.recyclerview.widget.RecyclerView

// 适配各种形式的布局
abstract class BannerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** 真实数量(UI看到的页面)  */
    abstract val realCount: Int

    /** 虚拟数量(逻辑上生成的页面)   */
    var pageCount = 2

    /**  一轮走完真实页所使用的次数 比如 是3次循环  */
    val loopCount: Int
        get() {
            return if (isSinglePage) {
                pageCount.coerceAtLeast(3)
            } else {
                pageCount.coerceAtLeast(2)
            }
        }

    /** 是否是单页  */
    val isSinglePage: Boolean
        get() {
            return realCount == 1
        }

    /**
     * For realCount 4 and pageCount 2 this gives 8 items; an empty adapter gives 0 and a single
     * page gives 1.
     */
    override fun getItemCount(): Int {
        return when {
            realCount == 0 -> 0
            !isSinglePage -> (loopCount * realCount).coerceAtLeast(3)
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 5 with realCount 4 binds real item 1.
        val realPosition: Int = position % realCount
        bindRealItem(holder, realPosition)
    }

    /**
     * 将真实的pos 给子类去build各种布局
     *
     * @param holder     holder
     * @param realPosition      真实UI上的pos
     */
    abstract fun bindRealItem(
        holder: RecyclerView.ViewHolder,
        realPosition: Int,
    )
}
