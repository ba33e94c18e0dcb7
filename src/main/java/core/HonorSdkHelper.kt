/*
 * Wraps the pay SDK's loading indicator around a purchase. onStartPay shows it; onPaySuccess or
 * onPayFail must follow to hide it and pass the outcome to onResult.
 */
package core

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.base.subscribe.SubInitManager
import com.tools.pay.PaySdk
import model.HonorProduct

/** The single pay page's purchase steps: loading shown while paying, the result shown after. */
object HonorSdkHelper {
    val context: Context get() = SubInitManager.getAppContext()

    fun onStartPay(activity: Activity) = PaySdk.showLoading(activity)

    fun onPaySuccess(activity: Activity, product: HonorProduct, onResult: (HonorProduct, Boolean) -> Unit) {
        PaySdk.hideLoading(activity)
        onResult(product, true)
    }

    fun onPayFail(activity: Activity, product: HonorProduct, code: Int, message: String, onResult: (HonorProduct, Boolean) -> Unit) {
        PaySdk.hideLoading(activity)
        // On failure the message is shown as a short toast before onResult receives false.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        onResult(product, false)
    }
}
