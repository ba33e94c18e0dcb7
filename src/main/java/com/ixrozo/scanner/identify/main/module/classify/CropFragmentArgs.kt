package com.ixrozo.scanner.identify.main.module.classify

import app.report.ReportManager

/**
 * The crop page's back report: [context] sends [backEvent] for the menu; [page] names the page it
 * left, [fromToolkit] whether the toolkit opened it.
 */
class CropFragmentArgs(val menu: String, val page: String, val backEvent: String, val fromToolkit: Boolean) {
    fun context() = ReportManager.reportParam("click", backEvent, menu)
}
