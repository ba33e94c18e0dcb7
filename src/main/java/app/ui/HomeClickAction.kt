/*
 * Runs the home share dialog's share action for mode 0 and its delete action for any other mode,
 * doing nothing if either is null.
 */
package app.ui

import android.view.View
import com.ixrozo.scanner.identify.main.HomeActivity

class HomeClickAction(
    private val activity: HomeActivity,
    private val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> {
                activity.shareDialogState?.onShareAction?.invoke()
            }
            else -> {
                activity.shareDialogState?.onDeletedAction?.invoke()
            }
        }
    }
}
