/*
 * Handles two fragment callbacks, chosen by kind. Kind 0 finishes the host activity and does
 * nothing if the fragment is detached. Any other kind takes the argument as an article id, reports
 * a click, and navigates to the article detail; a navigation failure goes to Bugly wrapped as
 * nav_to_detail instead of crashing.
 */
package app.help

import androidx.navigation.fragment.findNavController

import com.ixrozo.scanner.identify.main.module.plant.PlantHelpFragment
import com.tencent.bugly.crashreport.CrashReport

import app.report.ReportManager
import app.error.WrappedException

class PlantHelpClickLambda(private val fragment: PlantHelpFragment, private val kind: Int) : (Any?) -> Any {
    override fun invoke(it: Any?): Any  =
        when (kind) {
            0 -> {
                fragment.activity?.finish()
                Unit
            }
            else -> {
                // The argument must be a Number, and this cast sits outside the try.
                val art_id = (it as Number).toLong()
                ReportManager.reportParam("click", "pc_click", "pc_click")
                try {
                    fragment.findNavController().navigate(HelpToArticleDetailDirections(art_id))
                } catch (e0: Exception) {
                    CrashReport.postCatchedException(WrappedException("nav_to_detail", e0))
                }
                Unit
            }
        }
}
