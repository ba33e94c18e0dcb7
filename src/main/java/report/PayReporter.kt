package report

import com.ixrozo.pay.PayHelper

/**
 * Sends a pay click event through PayHelper's hook when one is set.
 */
object PayReporter {
    fun onPayClick() {
        PayHelper.onEvent?.invoke("pay_click", "page", "subscription", 2)
    }
}
