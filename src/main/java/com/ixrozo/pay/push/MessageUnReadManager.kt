package com.ixrozo.pay.push

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import api.ClassifyApi
import app.network.RetrofitFactory
import app.runtime.AppContextHolder
import kotlinx.coroutines.launch

/**
 * Asks the app's server how many messages are unread each time its owner resumes and hands the
 * count to [callback]. A failed request leaves the last count standing.
 */
class MessageUnReadManager(val host: Any) : DefaultLifecycleObserver {
    var callback: ((Any?) -> Unit)? = null

    override fun onResume(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            val response = try {
                RetrofitFactory.getRetrofit(AppContextHolder.getAppContext()).create(ClassifyApi::class.java).getUnread()
            } catch (e: Exception) {
                return@launch
            }
            if (response.isSuccess) callback?.invoke(response.result?.unread ?: 0)
        }
    }
}
