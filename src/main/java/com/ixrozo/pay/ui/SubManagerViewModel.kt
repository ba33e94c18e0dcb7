/*
 * Holds data for the renewal-management and single pay pages as LiveData. Each load method fills
 * its LiveData from the pay SDK inside viewModelScope, so a result that arrives after the
 * ViewModel is cleared is dropped. loadSubscriptionInfo sets exactly one of priceState and
 * typeState on each call, so a page needs to observe both. loadExtraInfo runs synchronously and
 * only copies a config value.
 */
package com.ixrozo.pay.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.subscribe.utils.AmountUtil
import com.base.subscribe.PaySdkManager
import com.ixrozo.pay.PayChannel
import com.ixrozo.pay.PayHelper
import com.tools.pay.entity.User
import model.HonorProduct
import com.ixrozo.pay.R
import com.tools.pay.PaySdk
import kotlinx.coroutines.launch

/** The auto-renewal on one pay channel: its next price and period, or why there is none. */
class SubManagerViewModel(app: Application) : AndroidViewModel(app) {
    /** Price in yuan and the period's string. */
    val priceState = MutableLiveData<Pair<String, Int>>()
    /** The notice shown instead, when nothing renews. */
    val typeState = MutableLiveData<String>()

    /** The pay account (single pay page). */
    val userInfo = MutableLiveData<User?>()
    /** The products of one pay channel, the default one first. */
    val productList = MutableLiveData<List<HonorProduct>>()
    val extraInfo = MutableLiveData<Any?>()

    fun loadUser(channel: PayChannel) {
        viewModelScope.launch { userInfo.value = PaySdk.queryUser() }
    }

    fun loadProducts(channel: PayChannel) {
        viewModelScope.launch {
            // An Ali channel passes false and any other channel passes true. orEmpty turns a null
            // answer into an empty list, which still posts an empty productList.
            val skus = PaySdk.querySkus(PaySdkManager.PAGE_SINGLE, channel != PayChannel.Ali).orEmpty()
            // sortedByDescending on a Boolean puts true first and is stable, so the default SKU
            // leads and the rest keep the SDK's order.
            productList.value = skus.filter { it.payChannel == channel.code }.sortedByDescending { it.defaultSelected }.map { HonorProduct(it) }
        }
    }

    fun loadExtraInfo() {
        extraInfo.value = PayHelper.config?.extraConfig
    }

    fun loadSubscriptionInfo(channel: PayChannel) {
        viewModelScope.launch {
            val info = PaySdk.querySubscribeInfo(channel.code)
            val app = getApplication<Application>()
            when {
                // Only renewalStatus 1 yields a price. Any other status, for example 0, shows the
                // cancelled notice with skuName.
                info == null -> typeState.value = app.getString(R.string.pay_sdk_sub_none)
                info.renewalStatus != 1 -> typeState.value = app.getString(R.string.pay_sdk_sub_cancelled, info.skuName)
                else -> priceState.value = Pair(AmountUtil.changeF2Y(info.renewalPrice), periodOf(info.skuName))
            }
        }
    }

    private fun periodOf(skuName: String?) = when {
        // The name is tested in a fixed order: year, then quarter, then week, and the first match
        // wins. A null name or no match means month.
        skuName == null -> R.string.sub_str_period_month
        "年" in skuName -> R.string.sub_str_period_year
        "季" in skuName -> R.string.sub_str_period_quarter
        "周" in skuName -> R.string.sub_str_period_week
        else -> R.string.sub_str_period_month
    }
}
