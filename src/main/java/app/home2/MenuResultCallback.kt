/*
 * Turns the result of a VipGate free-use check into navigation from the home menu. For types 0 to
 * 7, invoke casts its argument to Boolean and hands it to onResult, which returns without
 * navigating when access is denied. Types 1 and 2 navigate through the navigation controller and
 * report any exception to Bugly instead of crashing. The other types call the fragment's
 * navigateTo.
 */
package app.home2

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.error.WrappedException
import app.report.ReportManager
import com.ixrozo.scanner.identify.R
import com.ixrozo.scanner.identify.main.ui.HomeMenuFragment
import com.tencent.bugly.crashreport.CrashReport

class MenuResultCallback(
    val fragment: HomeMenuFragment,
    val type: Int //0=object, 1=plant helper, 2=ranging, 3..7=classify pages, other=takes a count
) :
    (Any?) -> Unit {

    fun onResult(allowed: Boolean) {
        when (type) {
            0 -> {
                if (!allowed) return
                fragment.navigateTo(0)
            }
            1 -> {
                // This is logged before the allowed check, so denied attempts are counted too.
                ReportManager.reportParam("click", "pe_click", "pe_click")
                if (!allowed) return
                try {
                    fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_homeMenuFragment_to_nav_plant))
                } catch (e: Exception) {
                    CrashReport.postCatchedException(WrappedException("plant_helper", e))
                }
            }
            2 -> {
                if (!allowed) return
                try {
                    fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_homeMenuFragment_to_nav_range))
                } catch (e: Exception) {
                    CrashReport.postCatchedException(WrappedException("nav_to_ranging", e))
                }
            }
            3 -> {
                if (!allowed) return
                fragment.navigateTo(1)
            }
            4 -> {
                if (!allowed) return
                fragment.navigateTo(2)
            }
            5 -> {
                if (!allowed) return
                fragment.navigateTo(3)
            }
            6 -> {
                if (!allowed) return
                fragment.navigateTo(4)
            }
            else -> {
                // Types 3 to 7 map to navigateTo indexes 1 to 5; type 7 arrives here and gives
                // index 5.
                if (!allowed) return
                fragment.navigateTo(5)
            }
        }
    }

    override fun invoke(p1: Any?) {
        when (type) {
            in 0..7 -> onResult(p1 as Boolean)
            else -> {
                // The count is read but nothing is done with it
                (p1 as Number).toInt()
            }
        }
    }
}
