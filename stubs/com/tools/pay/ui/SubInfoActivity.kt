// Stand-in for the in-house pay SDK's auto-renewal page (com.tools.pay, not served): only the click
// actions its handler (app.pay.click.SubInfoClickHandler) calls; nothing starts the page.
package com.tools.pay.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.tools.pay.PayDialog
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.SubInfoCallbacks
import kotlinx.coroutines.launch

class SubInfoActivity : AppCompatActivity() {
    companion object {
        /** Refresh: the page again, with the current auto-renewal. */
        @JvmStatic
        fun onFirstActionClick(activity: SubInfoActivity, view: View) {
            activity.recreate()
        }

        /** Cancel renewal: asks first; with nothing running, says so and leaves. */
        @JvmStatic
        fun onSecondActionClick(activity: SubInfoActivity, view: View) {
            activity.lifecycleScope.launch {
                val dialog = PayDialog(activity)
                if (PaySdk.isOnSubscribe()) {
                    dialog.setMessage(activity.getString(R.string.pay_sdk_sub_cancel))
                        .setPositiveButton(activity.getString(R.string.ok)) { PaySdk.cancelRenewal() }
                        .setNegativeButton(activity.getString(R.string.pay_sdk_cancel), null)
                    dialog.setOnDismissListener { SubInfoCallbacks.onDialogDismiss(activity, it) }
                } else {
                    dialog.setMessage(activity.getString(R.string.pay_sdk_sub_none))
                        .setPositiveButton(activity.getString(R.string.ok), null)
                    dialog.setOnDismissListener { SubInfoCallbacks.onSecondDialogDismiss(activity, it) }
                }
                dialog.show()
            }
        }

        /** Refund help for the latest order, through the host app's screen. */
        @JvmStatic
        fun onThirdActionClick(activity: SubInfoActivity, view: View) {
            activity.lifecycleScope.launch {
                val record = PaySdk.querySubscribeRecords().firstOrNull() ?: return@launch
                PaySdk.payConfig.uiBridge?.showRefundContact?.invoke(activity, record)
            }
        }

        @JvmStatic
        fun onFourthActionClick(activity: SubInfoActivity, view: View) {
            activity.finish()
        }
    }
}
