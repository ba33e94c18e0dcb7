package com.ixrozo.scanner.identify.main.module.classify

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ClassifyApi
import app.ranging.ClassifyDefaultsFactory
import app.ranging.ClassifyRequestCoroutine
import app.ranging.LiveDataProvider
import app.ranging.LiveDataSupplier
import classify.Menu2ResultFactory
import classify.Menu3ResultFactory
import classify.Menu4ResultFactory
import classify.Menu5ResultFactory
import app.ranging.Router
import config.IdentifyConfig
import app.coroutine.CoroutineLauncher
import app.status.ResultStatus

/**
 * Holds classification results as lazily created observable holders: one per menu, one for object
 * results, one for common results, and the last error code.
 */
class ClassifyViewModel(val api: ClassifyApi) : ViewModel() {

    lateinit var identifyConfig: IdentifyConfig

    val objectResult by lazy(LiveDataProvider.instance)

    val commonResult by lazy(LiveDataSupplier.instance)

    public val menu2Result by lazy(Menu2ResultFactory.instance)

    public val menu3Result by lazy(Menu3ResultFactory.instance)

    public val menu4Result by lazy(Menu4ResultFactory.instance)

    public val menu5Result by lazy(Menu5ResultFactory.instance)

    public val errorCode by lazy(ClassifyDefaultsFactory.errorCode)

    /**
     * On every path that returns normally, the callback runs exactly once: with the cached token,
     * a new token, or null when the request fails or carries no token.
     */
    suspend fun fetchAccessToken(callback: (String?) -> Unit) {
        val persistedAccessToken =
            identifyConfig.preferences.getLong("k_a_t_e_t", 0)
        // "k_a_t_e_t" holds an expiry in epoch milliseconds. The cached token is reused only while
        // more than 100 * 60 = 6000 ms remain. A missing entry reads as 0, so nothing cached is
        // reused.
        val accessToken = if (persistedAccessToken - System.currentTimeMillis() > 100L * 60) {
            identifyConfig.preferences.getString("k_a_t", null)
        } else {
            null
        }
        if (accessToken != null) {
            callback.invoke(accessToken)
            return
        }
        val result = api.getAccessToken(Router.getApp().packageName).let {
            if (it.isSuccess()) {
                val data = it.result
                if (data?.token != null) {
                    identifyConfig.putString2("k_a_t", data.token!!)
                    // expiresTime is in seconds, so 3600 gives an expiry of now + 3,600,000 ms.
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
                // Objects scoring below 0.01 are dropped. A successful response left empty after
                // filtering is posted as FAIL.
                val result = it.objectList?.filter { it.objScore >= 0.01f }
                if (it.isSuccess() && result != null && result.size > 0) {
                    commonResult.postValue(Pair(ResultStatus.SUC, result))
                } else {
                    errorCode.value = it.errorCode
                    commonResult.postValue(Pair(ResultStatus.FAIL, listOf()))
                }
            }
        } catch (ex: Exception) {
            commonResult.postValue(Pair(ResultStatus.EXCEPTION, listOf()))
        }
    }

    /**
     * Same rules as classifyCommon, but results go to objectResult.
     */
    suspend fun classifyObject(imgB64: String, accessToken: String) {
        try {
            api.classifyGeneral(imgB64, accessToken).let {
                val result = it.objectList?.filter { it.objScore >= 0.01f }
                if (it.isSuccess() && result != null && result.size > 0) {
                    objectResult.postValue(Pair(ResultStatus.SUC, result))
                } else {
                    errorCode.value = it.errorCode
                    objectResult.postValue(Pair(ResultStatus.FAIL, listOf()))
                }
            }
        } catch (ex: Exception) {
            objectResult.postValue(Pair(ResultStatus.EXCEPTION, listOf()))
        }
    }

    fun launchCoroutine(
        imgB64: (String?) -> Unit,
        callback: (String?) -> Unit,
    ) {
        CoroutineLauncher.launch(viewModelScope, null, null, ClassifyRequestCoroutine(imgB64, callback, this, null), 3)
    }

}
