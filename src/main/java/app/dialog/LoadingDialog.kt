/*
 * A ProgressDialog with no title, a transparent background and no dimming that shows
 * dialog_loading_progress, and outside touches do not cancel it.
 */
package app.dialog

import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import com.ixrozo.pay.R
import com.ixrozo.pay.base.ui.BaseActivity

class LoadingDialog : ProgressDialog {
    constructor(context: BaseActivity) : super(context)

    constructor(context: Context?) : super(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The feature must be requested before super.onCreate sets the content, or the window
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawable(ColorDrawable(0));
        window?.setDimAmount(0f)
        setContentView(R.layout.dialog_loading_progress)
        setCanceledOnTouchOutside(false)
    }
}
