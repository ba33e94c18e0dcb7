/*
 * Runs the login binding factory when an animator finishes, while the start, repeat and cancel
 * callbacks do nothing. Type does not change the outcome, since both end branches make the same
 * invoke call.
 */
package app.device2

import android.animation.Animator

class AnimationEndListener(
    private val activity: NoteLoginBindingFactory,
    private val type: Int
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
        when (type) {
            0 -> {
            }
            else -> {}
        }
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel as well, so a cancelled animation still
     * runs the factory.
     */
    override fun onAnimationEnd(animation: Animator) {
        when (type) {
            0 -> {
                this.activity.invoke()
            }

            else -> {
                val activity = this.activity
                activity.invoke()
                return
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (type) {
            0 -> {
            }

            1 -> {
            }

            else -> {}
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (type) {
            0 -> {}

            1 -> {}

            else -> {}
        }
    }
}
