package app.dialog

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.ixrozo.pay.R
import com.ixrozo.pay.ui.SubMultiProductsFragment
import com.tools.pay.PaySdk
import com.tools.pay.entity.User
import kotlinx.coroutines.CoroutineScope

/**
 * After sign-in on the purchase page: a VIP account has nothing to buy (the page closes), a
 * signed-in one goes on paying for the selected product.
 */
class PermissionRequestHolder(
    private val user: User?,
    private val fragment: SubMultiProductsFragment,
    private val activity: FragmentActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (user?.isVip == true) {
            Toast.makeText(activity, R.string.str_pay_already_vip, Toast.LENGTH_SHORT).show()
            activity.finish()
        } else if (PaySdk.isLogin()) {
            fragment.pay()
        }
    }
}
