/*
 * Classify result page that observes commonResult through FunctionObserver with a
 * ClassifyResultHandler, and for each encoded image reports a qry_data event with the menu id
 * before calling viewModel.generate.
 */
package com.ixrozo.scanner.identify.main.module.classify

import app.ranging.ClassifyResultFragment
import app.ranging.ClassifyResultHandler
import app.push.FunctionObserver
import app.report.ReportManager

class MultiClassifyFragment : ClassifyResultFragment() {

    override fun initViews() {
        viewModel.commonResult.observe(viewLifecycleOwner, FunctionObserver(5, ClassifyResultHandler(this)))
    }

    override fun onImageEncoded(imgString: String) {
        ReportManager.reportParam("other", "qry_data", menuId.toString())
        viewModel.generate(imgString)
    }
}
