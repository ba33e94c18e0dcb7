// Stand-in for the in-house pay SDK's account dialog (com.tools.pay, not served): shows which account
// holds the membership, built in code.
package com.tools.pay.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.tools.pay.PayClickHandler
import com.tools.pay.PaySdk
import com.tools.pay.R
import com.tools.pay.entity.User

class VipAccountDialog(context: Context, user: User?) : Dialog(context) {
    init {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.tag = this
        val pad = (20 * context.resources.displayMetrics.density).toInt()
        root.setPadding(pad, pad, pad, pad / 2)
        val name = user?.nickName?.takeIf { it.isNotBlank() }
        root.addView(TextView(context).apply {
            text = when {
                name == null -> context.getString(R.string.pay_sdk_account_none)
                PaySdk.isVip() -> context.getString(R.string.pay_sdk_account_vip, name)
                else -> context.getString(R.string.pay_sdk_account_plain, name)
            }
        })
        root.addView(Button(context).apply {
            setText(R.string.ok)
            setOnClickListener { onPrimaryClick(it) }
        })
        root.addView(Button(context).apply {
            setText(R.string.pay_sdk_cancel)
            setOnClickListener { onSecondaryClick(it) }
        })
        setContentView(root)
    }

    companion object {
        @JvmStatic
        fun onPrimaryClick(view: View) {
            PayClickHandler.dialogOf(view)?.dismiss()
        }

        @JvmStatic
        fun onSecondaryClick(view: View) {
            PayClickHandler.dialogOf(view)?.cancel()
        }
    }
}
