package app.dialog2

import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/**
 * Kind 1: an endless turn about the view's centre, one turn a second, for loading spinners.
 */
class SpinAnimationFactory(private val context: Context, private val kind: Int) : () -> Any {
    override fun invoke(): Any = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1000L
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    }
}
