/*
 * Callback for a user-info result. It always hides the loading view and logs the VIP flag, which
 * prints null when userInfo is null. Only a non-null VIP user gets the success toast and
 * showSuccessDialog for the constructor's sku.
 */
package app.subscribe.ui

import android.widget.Toast
import app.log.Logger
import com.base.subscribe.R
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.SingleProductFragment
import com.tools.pay.entity.Sku

class VipStatusHandler(
    val singleProductFragment: SingleProductFragment,
    val sku: Sku

) : (UserInfo?) -> Unit {
    override fun invoke(userInfo: UserInfo?) {
        singleProductFragment.hideLoading()
        Logger.debug(
            "SingleProductFragment",
            "vip状态:${userInfo?.isVip}"
        )
        if (userInfo != null && userInfo.isVip) {
            Toast.makeText(
                singleProductFragment.activity,
                R.string.str_vip_pay_suc,
                Toast.LENGTH_SHORT
            ).show()
            singleProductFragment.showSuccessDialog(sku)
        }
    }
}
