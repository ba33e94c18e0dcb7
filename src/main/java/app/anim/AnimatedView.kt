package app.anim

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * A row of dots that follows a pager; [refreshDots] redraws them.
 */
abstract class AnimatedView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    abstract fun refreshDots()
}
