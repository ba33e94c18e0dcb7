package com.ixrozo.scanner.identify.main.module.plant

import app.report.ReportManager
import com.ixrozo.scanner.identify.main.api.response.PlantHelpResponse

/**
 * An entry of the help list: the article the server sent.
 */
typealias Help = PlantHelpResponse.Article

/**
 * Reports a tap on this article under the given event, with its title.
 */
fun Help.reportClick(event: String, title: String?) {
    ReportManager.reportParam("click", event, title ?: "$id")
}
