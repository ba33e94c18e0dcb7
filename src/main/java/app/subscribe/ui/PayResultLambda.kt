/*
 * Handles the user info fetched after a payment. For a VIP user it closes any showing exit dialog,
 * shows a success toast, reports the success for index, refreshes the shown price for sku, and
 * opens the purchase success dialog. For a null or non-VIP user it logs the mismatch and reports a
 * payment failure with code -1 to the fragment's subscription callback, if one is set.
 */
package app.subscribe.ui

import android.widget.Toast
import app.log.Logger
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R as ResourceIds
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.bean.UserInfo
import com.base.subscribe.module.product.MultProductFragment
import app.util.AppUtils2
import com.tools.pay.entity.Sku
import kotlin.jvm.internal.Lambda

class PayResultLambda(val index: Int, val entity: ProductEntity, val fragment: MultProductFragment, val sku: Sku) :
    Lambda<Unit>(1), Function1<UserInfo?, Unit> {
    override fun invoke(user: UserInfo?) {
        if (null != user && user.isVip) {
            val dialog = fragment.mExitDialog
            // The dialog is dismissed with state loss allowed, so it still closes if the
            // fragment's state has already been saved.
            if (dialog != null && dialog.isShowing()) {
                fragment.mExitDialog?.dismissAllowingStateLoss()
            }
            Toast.makeText(fragment.context, ResourceIds.string.str_vip_pay_suc, Toast.LENGTH_SHORT).show()
            AppUtils2.reportPaySuccess(index)
            PaySdkManager.getShowPrice(sku, NoOpStringLambda.NO_OP);
            fragment.showBuySuccessDialog(entity)
        } else {
            Logger.log(
                "MultProductFragment",
                "pay() 支付成功，但是查询User信息却不是Vip"
            )
            val callback = fragment.subCallback
            if (null != callback) {
                callback.payFailed(
                    fragment.mSource, entity.createRealPayProductEntity(
                        index
                    ), -1, "pay() 支付成功，但是查询User信息却不是Vip"
                )
            }
        }
    }

}
