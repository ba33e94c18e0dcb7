// Stand-in for the in-house pay SDK's auto-renewal page (com.tools.pay, not served): shows the
// running auto-renewal and lets the user cancel it, built in code.
package com.tools.pay.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.tools.pay.PayDialog
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.SubInfoCallbacks
import com.tools.pay.entity.SubscribeInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class SubInfoActivity : AppCompatActivity() {
    private lateinit var infoView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        infoView = TextView(this)
        root.addView(button(R.string.pay_sdk_back) { SubInfoCallbacks.onViewClick(this, it) })
        root.addView(infoView)
        root.addView(button(R.string.pay_sdk_refresh) { onFirstActionClick(this, it) })
        root.addView(button(R.string.pay_sdk_sub_cancel) { onSecondActionClick(this, it) })
        root.addView(button(R.string.pay_sdk_refund_help) { onThirdActionClick(this, it) })
        setContentView(root)
        refresh()
    }

    private fun button(text: Int, click: (View) -> Unit) = Button(this).apply {
        setText(text)
        setOnClickListener(click)
    }

    fun refresh() {
        lifecycleScope.launch {
            var info: SubscribeInfo? = null
            for (channel in intArrayOf(1, 0, 5, 7)) info = info ?: PaySdk.querySubscribeInfo(channel)
            infoView.text = when {
                info == null -> getString(R.string.pay_sdk_sub_none)
                info.renewalStatus == 1 -> getString(
                    R.string.pay_sdk_sub_on, info.skuName,
                    SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(info.nextRenewalTime)),
                    info.renewalPrice / 100.0
                )
                else -> getString(R.string.pay_sdk_sub_cancelled, info.skuName)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onFirstActionClick(activity: SubInfoActivity, view: View) {
            activity.refresh()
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
