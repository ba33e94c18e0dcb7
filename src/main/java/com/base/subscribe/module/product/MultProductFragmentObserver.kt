/*
 * Collects the view model's action flow only while the fragment lifecycle is active, and routes
 * each state to the fragment's UI methods. The states cover a product list, a chosen product and a
 * finished request. A finished request keeps the loading view up until at least one second has
 * passed since netRetryTimeStamp.
 */
package com.base.subscribe.module.product

import androidx.lifecycle.flowWithLifecycle
import com.base.subscribe.utils.mainScope
import app.subscribe.ui.BoolState
import app.subscribe.ui.ExceptionHandlerElement
import app.subscribe.ui.ProductListState
import app.subscribe.ui.ProductLoadedState
import flowext.wrapFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 观察状态和事件变化
 */
internal suspend fun MultProductFragment.observeActions(){
    viewModel.actionFlow
        .flowWithLifecycle(lifecycle)
        .wrapFlow()
        .collect {
            when (it) {
                is ProductListState -> {
                    // A new product list clears any network error view before the list is filled.
                    showNetworkError(false)
                    initProductList(it.products)
                }
                is ProductLoadedState -> {
                    parseSelectedProduct(it.data)
                }
                is BoolState -> {
                    // 从发起请求开始算，不够1秒走完进度条流程，
                    val delayTime = (1000L - (System.currentTimeMillis() - netRetryTimeStamp))
                    if(delayTime < 0L){
                        hideLoading()
                        showNetworkError(it.success)
                    }else{
                        // Waits in a separate coroutine so the collector is not blocked; the UI
                        // calls still run on Main.
                        mainScope
                            .launch(ExceptionHandlerElement(null, 0) + Dispatchers.Main) {
                            // 等待剩下的时间走完进度条
                            withContext(Dispatchers.IO) {
                                delay(delayTime)
                            }
                            hideLoading()
                            showNetworkError(it.success)
                        }
                    }

                }
                else -> {}
            }
        }
}
