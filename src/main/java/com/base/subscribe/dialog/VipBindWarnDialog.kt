package com.base.subscribe.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.subscribe.ui.SubscribeClickListener
import com.base.subscribe.R

/**
 * Told to a VIP who is not signed in: signing in binds the VIP to that account. The notice link
 * opens the member notice; login closes the dialog and runs onLogin.
 */
class VipBindWarnDialog(val ctx: Context, private val onLogin: () -> Unit) : Dialog(ctx, R.style.SubDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sub_dialog_vip_bind_warn)
        val info = ctx.getString(R.string.sub_str_vip_bind_warn)
        val link = ctx.getString(R.string.sub_str_vip_instructions)
        requireViewById<TextView>(R.id.tv_bind_info).apply {
            text = SpannableString(info + link).apply { setSpan(SubscribeClickListener(this@VipBindWarnDialog), info.length, info.length + link.length, 33) }
            movementMethod = LinkMovementMethod.getInstance()
        }
        requireViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        requireViewById<View>(R.id.tv_login).setOnClickListener {
            dismiss()
            onLogin()
        }
    }
}
