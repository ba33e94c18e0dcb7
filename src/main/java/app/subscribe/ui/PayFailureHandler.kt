/*
 * Payment-failure callback for a MultProductFragment. It shows a cancel toast for error code -2
 * and an error toast for any other code. It then calls PaySdkManager.getShowPrice for the
 * constructor's sku with NoOpStringLambda.NO_OP as the callback. Only when subCallback is set does
 * it report payFailed with the fragment's mSource, createRealPayProductEntity(index), the code and
 * the message.
 */
package app.subscribe.ui

import android.widget.Toast
import com.base.subscribe.PaySdkManager
import com.base.subscribe.R
import com.base.subscribe.bean.ProductEntity
import com.base.subscribe.module.product.MultProductFragment
import com.tools.pay.entity.Sku

class PayFailureHandler(
    private val index: Int,
    private val entity :ProductEntity,
    private val multProductFragment: MultProductFragment,
    private val sku: Sku
    ) : (Sku, Int, String) -> Unit {
    override fun invoke(skupayFailure: Sku, errCode: Int, msg: String) {
        Toast.makeText(
            multProductFragment.context,
            if (errCode == -2) R.string.sub_str_vip_pay_cancel
            else R.string.str_vip_pay_error, Toast.LENGTH_SHORT
        ).show()
        PaySdkManager.getShowPrice(sku,NoOpStringLambda.NO_OP)
        multProductFragment.subCallback?.apply {
            payFailed(
                multProductFragment.mSource,
                entity.createRealPayProductEntity(index),
                errCode,
                msg
            )
        }
    }
}
