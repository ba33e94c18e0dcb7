/*
 * Shows classification results for one menu. initViews observes the result LiveData chosen by
 * menuId, onImageEncoded launches the matching request in the ViewModel's scope, and results
 * return through that observer to onClassifyResult. That method turns the status and list into
 * displayed keywords or a toast, and reports each outcome through ReportManager.
 */
package com.ixrozo.scanner.identify.main.module.classify

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.ranging.classifyCoroutine
import app.ranging.ClassifyFragmentResultCallback
import app.ranging.ClassifyFragmentResultConsumer
import app.ranging.ClassifyFragmentResultHandler
import app.ranging.ClassifyFragmentResultListener
import app.ranging.ClassifyFragmentResultReceiver
import app.ranging.ClassifyLoader
import app.ranging.classifyLoadCoroutine
import app.ranging.classifyQueryCoroutine
import app.ranging.ClassifyResultFragment
import app.ranging.KeywordItem
import com.ixrozo.scanner.identify.main.api.response.CommonClassifyResponse
import app.coroutine.CoroutineLauncher
import app.push.FunctionObserver
import app.report.ReportManager
import app.status.ResultStatus

class CommonClassifyFragment :
    ClassifyResultFragment() {

    override fun initViews() {
        // Only one LiveData is observed, with this fragment as lifecycle owner; an id outside 2 to
        // 5 falls back to menu3Result with its own handler class.
        when (menuId) {
            2 -> {
                viewModel.menu2Result.observe(this,
                    FunctionObserver(5, ClassifyFragmentResultHandler(this)))
            }
            3 -> {
                viewModel.menu3Result.observe(this,
                    FunctionObserver(5, ClassifyFragmentResultListener(this)))
            }
            4 -> {
                viewModel.menu4Result.observe(this,
                    FunctionObserver(5, ClassifyFragmentResultConsumer(this)))
            }
            5 -> {
                viewModel.menu5Result.observe(this,
                    FunctionObserver(5, ClassifyFragmentResultCallback(this)))
            }
            else -> {
                viewModel.menu3Result.observe(this,
                    FunctionObserver(5, ClassifyFragmentResultReceiver(this)))
            }
        }
    }

    fun onClassifyResult(ret: Pair<ResultStatus, List<CommonClassifyResponse.ObjectResult>?>) {
        // The progress indicator is hidden before the status is checked, so it ends for every
        // status.
        showCropProgress(false)
        if (ret.first == ResultStatus.SUC) {
            isReady = true
            val result = ret.second
            ReportManager.reportParam("success", "qry_data_ss",
                menuId.toString()
            )
            if (result != null && result.isNotEmpty()) {
                // Each object becomes a KeywordItem with an empty name when objName is null, and
                // its Float score is widened to Double.
                val listCopy = result.map {
                    KeywordItem(it.objName ?: "", it.objScore.toDouble(), 0)
                }
                // Results are shown only when resultUri is set; otherwise the success is still
                // reported and isReady still set, but nothing is displayed.
                if (resultUri != null) {
                    showResults(listCopy)
                }
            } else {
                // A SUC with a null or empty list shows an empty result list.
                if (resultUri != null) {
                    showResults(listOf())
                }
            }
        } else if (ret.first == ResultStatus.FAIL) {
            ReportManager.reportParam("fail", "qry_data_fl_${menuId}",
                "\u8bc6\u522b\u5931\u8d25"
            )
            // The error code is formatted into the message; if errorCode holds null, toString
            // yields the text null.
            Toast.makeText(context, getString(2131886088, viewModel.errorCode.value.toString()), Toast.LENGTH_SHORT).show()
        } else {
            // Any status other than SUC and FAIL, such as EXCEPTION, reports and toasts the same
            // string resource.
            ReportManager.reportParam(
                "fail", "qry_data_fl_${menuId}",
                getString(2131886108)
            )
            Toast.makeText(context, 2131886108, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onImageEncoded(imgString: String) {
        ReportManager.reportParam("other", "qry_data",
            menuId.toString()
        )
        // By endpoint: 2 fruit (ingredient), 3 animal, 5 dishes; menu 4 and any unlisted id plant.
        when(menuId) {
            // Each branch copies viewModel into a local so the launched block captures that
            // instance. The job runs in viewModelScope, so it outlives the fragment's view until
            // the ViewModel is cleared.
            2 -> {
                val model = viewModel
                CoroutineLauncher.launch(model.viewModelScope, null, null, { classifyLoadCoroutine(model, imgString) }, 3)
            }
            3 -> {
                val model = viewModel
                CoroutineLauncher.launch(model.viewModelScope, null, null, { classifyQueryCoroutine(model, imgString) }, 3)
            }
            5 -> {
                val model = viewModel
                CoroutineLauncher.launch(model.viewModelScope, null, null, ClassifyLoader(model, imgString), 3)
            }
            else -> {
                val model = viewModel
                CoroutineLauncher.launch(model.viewModelScope, null, null, { model.classifyCoroutine(imgString) }, 3)
            }
        }
    }

}
