/*
 * Classify result page that observes objectResult through FunctionObserver with a
 * ClassifyResultCallback, and for each encoded image reports a qry_data event with the menu id
 * before calling viewModel.scope.
 */
package com.ixrozo.scanner.identify.main.module.classify

import app.ranging.ClassifyResultCallback
import app.ranging.ClassifyResultFragment
import app.push.FunctionObserver
import app.report.ReportManager

class ObjectClassifyFragment : ClassifyResultFragment() {

    override fun initViews() {
        viewModel.objectResult.observe(viewLifecycleOwner, FunctionObserver(5, ClassifyResultCallback(this)))
    }

    override fun onImageEncoded(imgString: String) {
        ReportManager.reportParam("other", "qry_data", menuId.toString())
        viewModel.scope(imgString)
    }
}
