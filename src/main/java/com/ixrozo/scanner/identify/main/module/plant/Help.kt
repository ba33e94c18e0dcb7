package com.ixrozo.scanner.identify.main.module.plant

import app.report.ReportManager
import com.ixrozo.scanner.identify.main.api.response.PlantHelpResponse

/**
 * Reports a tap on this article under the given event, with its title.
 */
fun PlantHelpResponse.Article.reportClick(event: String, title: String?) {
    ReportManager.reportParam("click", event, title ?: "$id")
}
