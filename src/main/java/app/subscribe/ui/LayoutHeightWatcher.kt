/*
 * Keeps the activity's content view sized above the soft keyboard. The constructor takes the first
 * child of android.R.id.content and registers a SoftKeyboardListener on it. It also keeps that
 * child's FrameLayout params, which the listener later rewrites along with lastHeight.
 */
package app.subscribe.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

class LayoutHeightWatcher(
    val activity:Activity
) {


    /**
     * 当前界面Activity的contentView
     */
    val contentView: View?

    /**
     * 上次的可见区域高度
     */
    var lastHeight = 0

    /**
     * 界面布局容器的宽度和高度
     */
    val contentParams: FrameLayout.LayoutParams


    init {
        val rootView = activity.findViewById<View>(android.R.id.content) as FrameLayout
        contentView = rootView.getChildAt(0)
        if (contentView != null) {
            val vto = contentView.viewTreeObserver
            if (vto != null) {
                vto.addOnGlobalLayoutListener(SoftKeyboardListener(this))
            }
        }
        contentParams = contentView?.layoutParams as FrameLayout.LayoutParams
    }
}
