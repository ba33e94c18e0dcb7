/*
 * Payment-failure callback for SingleProductFragment that shows a short toast. It reads only the
 * error code. The sku and detail text do not affect which message appears, so for example 5 shows
 * the generic error string.
 */
package app.subscribe.ui

import android.widget.Toast
import com.base.subscribe.R
import com.base.subscribe.module.product.SingleProductFragment
import com.tools.pay.entity.Sku

class PayResultToastLambda(val singleProductFragment: SingleProductFragment) :
    Function3<Sku, Int, String, Unit> {
    override fun invoke(sku: Sku, error: Int, detail: String) {
        // -2 is shown as a cancelled payment, every other code as a failure
        var resultText = R.string.sub_str_vip_pay_cancel
        if (error != -2) {
            resultText = R.string.str_vip_pay_error
        }

        Toast.makeText(singleProductFragment.context, resultText, Toast.LENGTH_SHORT).show()
    }
}
