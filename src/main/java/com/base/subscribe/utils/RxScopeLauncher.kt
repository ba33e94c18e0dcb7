/*
 * Extension that fills a LambdaHolder through the caller's init block, then launches a coroutine
 * in the receiver scope running rxLaunch with Dispatchers.Main and RequestErrorHandler.
 */
package com.base.subscribe.utils

import app.subscribe.ui.LambdaHolder
import app.subscribe.ui.RequestErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RxScopeLauncher {

    @JvmStatic
    public fun CoroutineScope.launch(
        init: LambdaHolder.() -> Unit
    ) {
        val dispatcher = Dispatchers.Main
        val holder = LambdaHolder().apply { init.invoke(this) }

        launch(RequestErrorHandler(holder, 0)) { rxLaunch(dispatcher, holder) }
    }

}
