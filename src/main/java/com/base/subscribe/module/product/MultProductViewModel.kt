/*
 * Loads the products for the multiple-product page and publishes UI states through one StateFlow
 * typed Any?, so each assignment replaces the previous state. fetchProduct launches on
 * viewModelScope. fetchSkuList queries PaySdk off the main thread and merges the result through
 * SkuDataHolder, turning an empty or null answer into null. handleFetchResult or handleFetchError
 * then emits a ProductLoadedState for the chosen default product, then a BoolState, and on success
 * a ProductListState.
 */
package com.base.subscribe.module.product

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.base.subscribe.PaySdkManager
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.manager.SkuDataHolder
import com.tools.pay.PaySdk
import app.subscribe.ui.BoolState
import app.log.Logger
import app.subscribe.ui.PayChannelHolder
import app.subscribe.ui.ProductListState
import app.subscribe.ui.ProductLoadedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MultProductViewModel : ViewModel() {

    /**
     * Appended to on each successful fetch and not cleared in this class, so it can hold items
     * from earlier fetches.
     */
    val products: MutableList<ProductEntity> = arrayListOf()
    private val _stateFlow = MutableStateFlow<Any?>(null)
    val actionFlow = _stateFlow.asStateFlow()

    /**
     * Any exception from the query or the merge lands in handleFetchError, which emits the same
     * states as an empty result.
     */
    fun fetchProduct(source: String, isRetry: Boolean) {
        viewModelScope.launch {
            try {
                val skuList = fetchSkuList(source)
                handleFetchResult(skuList)
            } catch (exception: Exception) {
                handleFetchError(exception)
            }
        }
    }

    private suspend fun fetchSkuList(source: String?) : List<ProductEntity>? {
        Logger.d("MultProductViewModel", "mSource = $source")
        // The network query and the merge run on the IO dispatcher; the result is handed back to
        // the launching coroutine.
        return withContext(Dispatchers.IO) {

            Logger.d("MultProductViewModel", "多商品网络请求")
            val pageId = PaySdkManager.PAGE_MULTIPLE
            val needRequestThirdSkuQuery =
                PaySdkManager.isNeedQueryThirdSku(PayChannelHolder.payChannelConfig.supportPayChanelList)
            val netList = PaySdk.querySkus(pageId, needRequestThirdSkuQuery)
            Logger.d("MultProductViewModel", "netList = $netList",)
            if (netList.isNullOrEmpty()){
                null
            }else{
                SkuDataHolder.mergeSkuList(
                    PaySdkManager.PAGE_MULTIPLE,
                    netList,
                    PayChannelHolder.payChannelConfig
                )
            }

        }
    }

    /**
     * Returns the first flagged product; emitStateFlow may have set that flag on the first item
     * when none was flagged.
     */
    fun findSelectedProduct(): ProductEntity? {
        products.forEach {
            if (it.isDefaultSelected) {
                return it
            }
        }
        return null
    }

    private fun handleFetchResult(skuList: List<ProductEntity>?) {
        if (skuList == null) {
            // With no new items, the default is chosen from the products already held; if there
            // are none, this emits ProductLoadedState(null).
            emitStateFlow(products)
            _stateFlow.value = BoolState(true)
            return
        }
        products.addAll(skuList)
        // A StateFlow keeps only its latest value, so the 10 ms delays give collectors a chance to
        // see each state before the next one overwrites it.
        viewModelScope.launch {
            // short pause between the emitted states
            delay(10)
            Logger.d("MultProductViewModel", "onResult() skuList = ${skuList.size}")
            _stateFlow.value = BoolState(false)
            emitStateFlow(products)
            delay(10)
            _stateFlow.value = ProductListState(products)
        }
    }

    private fun handleFetchError(exception: Exception) {
        // 处理错误
        emitStateFlow(products)
        _stateFlow.value = BoolState(true)
    }

    private fun emitStateFlow(skuList: List<ProductEntity>) {
        var entity: ProductEntity? = null
        if (skuList.isNotEmpty()) {
            val selectedEntityList = skuList.filter { it.isDefaultSelected }
            if (selectedEntityList.isNotEmpty()) {
                selectedEntityList.forEach {
                    // When several products are flagged, the last one with interval above 0 wins,
                    // because each match overwrites entity; for example, flagged intervals [3, 0,
                    // 6] pick the third product.
                    if ((it.external?.interval ?: 0) > 0) {
                        entity = it
                    }
                }
                if (entity == null) {
                    entity = selectedEntityList[0]
                }
            } else {
                // With nothing flagged, the first product becomes the default and its flag is
                // changed in place.
                entity = skuList[0]
                entity?.isDefaultSelected = true
            }
        }
        _stateFlow.value = ProductLoadedState(entity)

    }
}
