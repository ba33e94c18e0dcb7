/*
 * A dialog with two modes chosen by the activity argument. Mode 1 is a secure loading dialog in
 * the hint style; its holder is a fixed marker, and cancelListener holds the loading container.
 * Any other mode is a confirm dialog built from PayConfirmDialogBinding, with btn1 and btn2 routed
 * through DialogClickListener to cancelListener and dismissListener.
 */
package pay.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.binding.PayConfirmDialogBinding
import com.ixrozo.pay.R

/**
 * A theme of 0 makes Dialog use its default theme.
 */
open class PayDialog(context: Context, val activity: Int): Dialog(context, if(activity == 1) R.style.hint_dialog else 0) {

    // activity == 1 时为固定标记 "aid", 否则为 binding 的 Lazy
    val holder: Any

    // activity == 1 时为 loading 容器, 否则为 btn1 的点击响应
    var cancelListener: Any? = null

    var dismissListener: ((PayDialog) -> Boolean)? = null                   // btn2 的点击响应

    init {
        if (activity == 1) {
            holder = "aid"
            // FLAG_SECURE stops the loading window from appearing in screenshots and on non-secure
            // displays.
            window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
            setContentView(R.layout.dialog_loading)
            cancelListener = findViewById<ViewGroup>(R.id.loading)
        } else {
            // binding is a getter without a backing field, so it can be used here in init.
            // setContentView forces the lazy inflation at once.
            holder = lazy { PayConfirmDialogBinding.inflate(LayoutInflater.from(this.context)) }
            window?.setBackgroundDrawableResource(R.color.colorTranslate)
            setContentView(binding.root)
            binding.btn1.setOnClickListener(DialogClickListener(this, 0))
            binding.btn2.setOnClickListener(DialogClickListener(this, 1))
        }
    }

    val binding: PayConfirmDialogBinding
        @Suppress("UNCHECKED_CAST")
        get() = (holder as Lazy<PayConfirmDialogBinding>).value

    /**
     * In mode 1, the default back handling runs first and dismissListener is notified afterwards.
     * Its return value is ignored here.
     */
    final override fun onBackPressed() {
        if (activity == 1) {
            super.onBackPressed()
            dismissListener?.invoke(this)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * In mode 1, showing is skipped for a finishing or destroyed host Activity, and a
     * BadTokenException from an invalid window is swallowed. Other modes show directly.
     */
    override fun show() {
        if(activity == 1) {
            val context = this.context
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) {
                    return
                }
            }
            try {
                super.show()
            } catch (e: WindowManager.BadTokenException) {
                // 窗口已失效时忽略
            }
        } else {
            super.show()
        }
    }
}
