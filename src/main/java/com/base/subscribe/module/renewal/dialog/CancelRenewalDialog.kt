/*
 * A confirmation dialog for cancelling auto-renewal, themed by RenewalManagerActivity. The
 * companion's onConfirmClick and onDismissClick take the dialog as an argument, so the button
 * listeners can close it and reach its private onConfirm from outside the instance.
 */
package com.base.subscribe.module.renewal.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.base.subscribe.R
import com.base.subscribe.module.renewal.RenewalManagerActivity
import listeners.CancelRenewalClickListener

/** Asks before the auto-renewal is cancelled; onConfirm does the cancelling. */
class CancelRenewalDialog(context: Context, private val onConfirm: () -> Unit) :
    Dialog(context, RenewalManagerActivity.cancelRenewalDialogTheme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sub_dialog_cancel_renewal)
        requireViewById<View>(R.id.tv_confirm).setOnClickListener(CancelRenewalClickListener(this, 0))
        requireViewById<View>(R.id.tv_cancel).setOnClickListener(CancelRenewalClickListener(this, 1))
    }

    companion object {
        @JvmStatic
        fun onConfirmClick(dialog: CancelRenewalDialog, view: View) {
            // The dialog is dismissed before onConfirm runs, so it is already closing when the
            // cancel request starts.
            dialog.dismiss()
            dialog.onConfirm()
        }

        @JvmStatic
        fun onDismissClick(dialog: CancelRenewalDialog, view: View) {
            dialog.dismiss()
        }
    }
}
