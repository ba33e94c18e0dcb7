/*
 * A plain Dialog in SubDialogStyle that shows sub_dialog_net_error. Each button is handed to a
 * NetErrorDialogLambda, which gets this dialog and that button's mode.
 */
package com.base.subscribe.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.subscribe.ui.NetErrorDialogLambda
import com.base.subscribe.R

/** The products could not be loaded: close (0) or retry (1: runs retryCallback, then closes). */
class SubNetErrorDialog(context: Context, val retryCallback: (() -> Unit)?) : Dialog(context, R.style.SubDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sub_dialog_net_error)
        // requireViewById throws when the layout lacks the id, so tv_cancel and tv_confirm must
        // both exist in sub_dialog_net_error.
        requireViewById<View>(R.id.tv_cancel).setOnClickListener(NetErrorDialogLambda(this, 0))
        requireViewById<View>(R.id.tv_confirm).setOnClickListener(NetErrorDialogLambda(this, 1))
    }
}
