/*
 * Holds the LiveData that carry classification results and makes the network calls that fill them.
 * fetchAccessToken serves a token from preferences while its stored expiry is far enough ahead;
 * otherwise it requests a new token and saves both token and expiry. identifyConfig must be
 * assigned before that call. classifyCommon and classifyObject drop low-score objects, post a
 * status-and-list pair to commonResult or objectResult, and set errorCode on failure. The launch
 * helpers run request coroutines in viewModelScope, so pending work is cancelled when the
 * ViewModel is cleared.
 */
package com.ixrozo.scanner.identify.main.module.classify

import kotlinx.coroutines.CancellationException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ClassifyApi
import app.ranging.ClassifyLoadLambda
import app.ranging.classifyErrorCoroutine
import app.ranging.classifyRequestCoroutine
import app.ranging.LiveDataProvider
import app.ranging.LiveDataSupplier
import app.ranging.Menu2ResultFactory
import app.ranging.Menu3ResultFactory
import app.ranging.Menu4ResultFactory
import app.ranging.Menu5ResultFactory
import app.runtime.AppContextHolder
import config.IdentifyConfig
import app.coroutine.CoroutineLauncher
import app.status.ResultStatus

class ClassifyViewModel(val api: ClassifyApi) : ViewModel() {

    lateinit var identifyConfig: IdentifyConfig

    val objectResult by lazy(LiveDataProvider)

    val commonResult by lazy(LiveDataSupplier)

    // The helpers reach each menu's holder under other names: 2 fruit (ingredient), 3 animal,
    // 4 plant, 5 dishes.
    val fetchResultLazy = lazy(Menu2ResultFactory.instance)
    public val menu2Result by fetchResultLazy

    val queryResultLazy = lazy(Menu3ResultFactory.LIVE_DATA_FACTORY)
    public val menu3Result by queryResultLazy

    val requestResultLazy = lazy(Menu4ResultFactory)
    public val menu4Result by requestResultLazy

    val dishesResultLazy = lazy(Menu5ResultFactory.FACTORY)
    public val menu5Result by dishesResultLazy

    /**
     * classifyResult yields the menu 2 LiveData itself, while lazyResultData and
     * classifyResultLazy return the Lazy holders for menus 4 and 5, whose values are created on
     * first access.
     */
    val classifyResult get() = menu2Result
    val lazyResultData get() = requestResultLazy
    val classifyResultLazy get() = dishesResultLazy

    public val errorCode by lazy(LiveDataProvider)

    suspend fun fetchAccessToken(callback: (String?) -> Unit) {
        val persistedAccessToken =
            identifyConfig.preferences.getLong("k_a_t_e_t", 0)
        // The stored expiry is in milliseconds, and the cached token is used only if it expires
        // more than 100 * 60 = 6000 ms from now. An expiry of 0, as when nothing was stored, gives
        // a negative difference and forces a fresh request.
        val accessToken = if (persistedAccessToken - System.currentTimeMillis() > 100L * 60) {
            identifyConfig.preferences.getString("k_a_t", null)
        } else {
            null
        }
        if (accessToken != null) {
            callback.invoke(accessToken)
            return
        }
        // There is no try here, so an exception from getAccessToken propagates to the calling
        // coroutine instead of reaching the callback.
        val result = api.getAccessToken(AppContextHolder.getAppContext().packageName).let {
            if (it.isSuccess) {
                val data = it.result
                if (data?.token != null) {
                    identifyConfig.putString2("k_a_t", data.token!!)
                    // expiresTime is multiplied by 1000 to match the millisecond clock; for
                    // example, 3600 gives now plus 3600000 ms.
                    val expireTime = System.currentTimeMillis() + data.expiresTime * 1000
                    identifyConfig.preferences.edit()
                        .putLong("k_a_t_e_t", expireTime).apply()
                    callback.invoke(data.token)
                } else {
                    callback.invoke(null)
                }
            } else {
                callback.invoke(null)
            }
        }
    }

    suspend fun classifyCommon(imgB64: String, accessToken: String) {
        try {
            api.detectMultipleObjects(imgB64, accessToken).let {
                // Objects scoring below 0.01 are dropped. For scores 0.5 and 0.004 only 0.5
                // remains, and if every score falls below, the response counts as FAIL even though
                // the request succeeded.
                val result = it.objectList?.filter { it.objScore >= 0.01f }
                if (it.isSuccess() && result != null && result.size > 0) {
                    commonResult.postValue(Pair(ResultStatus.SUC, result))
                } else {
                    // errorCode is assigned directly while the FAIL pair goes through postValue,
                    // so the code is already in place when observers receive the FAIL and read it.
                    errorCode.value = it.errorCode
                    commonResult.postValue(Pair(ResultStatus.FAIL, listOf<Any>()))
                }
            }
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so it is not reported as an EXCEPTION status.
            throw cancellation
        } catch (ex: Exception) {
            commonResult.postValue(Pair(ResultStatus.EXCEPTION, listOf<Any>()))
        }
    }

    suspend fun classifyObject(imgB64: String, accessToken: String) {
        try {
            api.classifyGeneral(imgB64, accessToken).let {
                val result = it.objectList?.filter { it.objScore >= 0.01f }
                if (it.isSuccess() && result != null && result.size > 0) {
                    objectResult.postValue(Pair(ResultStatus.SUC, result))
                } else {
                    errorCode.value = it.errorCode
                    objectResult.postValue(Pair(ResultStatus.FAIL, listOf<Any>()))
                }
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (ex: Exception) {
            objectResult.postValue(Pair(ResultStatus.EXCEPTION, listOf<Any>()))
        }
    }

    fun launchCoroutine(
        imgB64: suspend () -> Any?,
        callback: (Pair<ResultStatus, List<*>?>) -> Unit,
    ) {
        CoroutineLauncher.launch(viewModelScope, null, null, { classifyRequestCoroutine(imgB64, callback, this@ClassifyViewModel) }, 3)
    }

    /** Multi-object detection of the Base64 picture; results go to commonResult. */
    fun generate(img: String) = CoroutineLauncher.launch(viewModelScope) { classifyErrorCoroutine(this@ClassifyViewModel, img) }

    /** General object recognition of the Base64 picture; results go to objectResult. */
    fun scope(img: String) = CoroutineLauncher.launch(viewModelScope, ClassifyLoadLambda(this, img))

    companion object {
        // These forwarders take the ViewModel as an argument and call the member of the same name
        // on it.
        fun launchCoroutine(vm: ClassifyViewModel, request: suspend () -> Any?, callback: (Pair<ResultStatus, List<*>?>) -> Unit) =
            vm.launchCoroutine(request, callback)

        suspend fun fetchAccessToken(vm: ClassifyViewModel, callback: (String?) -> Unit) = vm.fetchAccessToken(callback)
    }

}
