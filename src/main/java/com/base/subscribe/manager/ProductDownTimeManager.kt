/*
 * Stores a countdown start time for each SKU tag in shared preferences under "start_time_" plus
 * the tag, where -1 means no countdown is running. It compares that start with the clock, using an
 * interval given in hours. saveStartTime writes only while the stored value is -1, and
 * resetStartTime writes -1 back so the next save begins a fresh countdown.
 */
package com.base.subscribe.manager

import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.sp.BaseSharePrefs
import support.PrefsHolder

object ProductDownTimeManager {
    val END_TIME = arrayListOf("00", "00", "00", "00")

    //多规格商品
    var mMultipleProduct: ProductEntity? = null

    //单规格商品
    var mSingleProduct: ProductEntity? = null

    /**
     * Returns the milliseconds left, never below 0. For example, an interval of 2 adds 7,200,000
     * ms to the stored start. The multiplication is done in Long.
     */
    fun getAllRemainderTime(skuTag: String, interval: Int): Long {
        return Math.max(
            getStartTime(skuTag) + interval * 60L * 60 * 1000 - System.currentTimeMillis(),
            0
        )
    }

    fun getStartTime(skuTag: String): Long {
        val prefs: BaseSharePrefs = PrefsHolder.instance.value
        return prefs.getLong("start_time_$skuTag", -1L)
    }

    /**
     * 通过开始计时时间和
     * 倒计时
     */
    fun isTimeEnd(skuTag: String, interval: Int): Boolean {
        // An unset start of -1 puts the left side far below the current time, so a countdown that
        // never started or was reset reads as ended.
        return getStartTime(skuTag) + interval * 60L * 60 * 1000 <= System.currentTimeMillis()
    }

    /**
     * 重置时间，下次打开可以进行新的计时
     */
    fun resetStartTime(skuTag: String) {
        val prefs: BaseSharePrefs = PrefsHolder.instance.value
        prefs.putLong("start_time_$skuTag", -1L)
    }

    fun saveStartTime(skuTag: String, time: Long) {
        if (getStartTime(skuTag) == -1L) {
            val prefs: BaseSharePrefs = PrefsHolder.instance.value
            prefs.putLong("start_time_$skuTag", time)
        }
    }
}
