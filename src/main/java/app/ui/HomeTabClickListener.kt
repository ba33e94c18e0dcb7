/*
 * Switches the home screen to a tab. Each click marks the tab as selected and then moves the pager
 * there without animation.
 */
package app.ui

import android.view.View
import com.ixrozo.scanner.identify.main.HomeActivity

class HomeTabClickListener(
    private val activity: HomeActivity,
    private val tabIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (tabIndex) {
            0 -> {
                activity.updateTabSelection(0)
                activity.binding.pager.setCurrentItem(0, false)
            }
            1 -> {
                activity.updateTabSelection(1)
                activity.binding.pager.setCurrentItem(1, false)
            }
            else -> {
                // Any index other than 0 or 1, including negative ones, selects tab 2.
                activity.updateTabSelection(2)
                activity.binding.pager.setCurrentItem(2, false)
            }
        }
    }
}
