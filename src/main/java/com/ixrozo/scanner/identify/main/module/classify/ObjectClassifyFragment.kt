package com.ixrozo.scanner.identify.main.module.classify

import app.ranging.ClassifyResultCallback
import app.ranging.ClassifyResultFragment
import app.report.ReportManager

class ObjectClassifyFragment : ClassifyResultFragment() {

    override fun initViews() {
        viewModel.objectResult.observe(viewLifecycleOwner, ClassifyResultCallback(this))
    }

    override fun onImageEncoded(imgString: String) {
        ReportManager.reportParam("other", "qry_data", menuId.toString())
        viewModel.scope(imgString)
    }
}
