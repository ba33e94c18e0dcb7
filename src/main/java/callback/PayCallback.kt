package callback

import android.app.Activity
import core.HonorSdkHelper
import model.HonorProduct

/**
 * A pay channel's answer for one purchase (mode 21: the single pay page): success goes to
 * onResult, a failure to onFailure and is shown.
 */
class PayCallback(
    private val mode: Int,
    private val activity: Activity,
    private val onFailure: (Int, String) -> Unit,
    private val product: HonorProduct,
    private val onResult: (HonorProduct, Boolean) -> Unit
) {
    fun onSuccess() {
        HonorSdkHelper.onPaySuccess(activity, product, onResult)
    }

    fun onFail(code: Int, message: String) {
        onFailure(code, message)
        HonorSdkHelper.onPayFail(activity, product, code, message, onResult)
    }
}
