package app.subscribe.ui

import android.view.View

/**
 * A click callback made from a lambda, for listeners typed `(View) -> Unit`.
 */
class SwitchCallback(private val block: (View) -> Unit) : (View) -> Unit {
    override fun invoke(view: View) = block(view)
}
