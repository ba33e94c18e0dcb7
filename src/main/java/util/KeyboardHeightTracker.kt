package util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.device2.LayoutListener

/**
 * Resizes the activity's content to the space above the soft keyboard; LayoutListener kind 0 does
 * the work on each layout pass.
 */
class KeyboardHeightTracker(activity: Activity) {
    @JvmField val contentView: View = activity.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0)
    @JvmField val layoutParams: ViewGroup.LayoutParams = contentView.layoutParams
    @JvmField var lastVisibleHeight = 0

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(0, this, activity))
    }
}
