/*
 * Fetches the user through VipGate and refreshes the fragment's activity UI. It then launches
 * PermissionRequestHolder with that user in the fragment's lifecycle scope.
 */
package app.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.pay.VipGate
import com.ixrozo.pay.ui.SubMultiProductsFragment
import kotlinx.coroutines.launch

suspend fun fetchUserAndNotify(
    fragment: SubMultiProductsFragment,
    activity: FragmentActivity
) {
    val freshUser = VipGate.fetchUser()
    fragment.runActivityUiUpdate()
    fragment.lifecycleScope.launch(block = PermissionRequestHolder(freshUser, fragment, activity))
}
