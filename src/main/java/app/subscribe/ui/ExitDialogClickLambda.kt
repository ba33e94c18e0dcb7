/*
 * Turns a click into an action on VipExitDetainmentDialog picked by the fixed kind; the argument
 * must be a View or the cast throws, and both branches return Unit.
 */
package app.subscribe.ui

import android.view.View
import com.base.subscribe.module.product.dialog.VipExitDetainmentDialog
import kotlin.jvm.internal.Lambda

/**
 * [VipExitDetainmentDialog] 的点击回调：kind=0 转发为确认按钮的点击，其他通知广告按钮被点击。
 */
class ExitDialogClickLambda(
    @JvmField val dialog: VipExitDetainmentDialog,
    @JvmField val kind: Int,
) : Function1<Any?, Any?>, Lambda<Any?>(1) {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as View
            // performClick runs the confirm button's own listener, so this path acts as a real tap
            // on that button.
            dialog.viewBinding.confirmButton.performClick()
            Unit
        }
        else -> {
            p1 as View
            // When adCallback is null the click does nothing.
            dialog.adCallback?.onAdButtonClick()
            Unit
        }
    }
}
