package app.anim

/**
 * Posted to a dots view; kind 3 redraws its dots.
 */
class AnimatedRunnable(private val view: AnimatedView, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 3) view.refreshDots()
    }
}
