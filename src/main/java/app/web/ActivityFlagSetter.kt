/*
 * Marks the given WebViewActivity as loaded when invoked; every branch of the nested when sets
 * loaded to true, so kind never changes the outcome.
 */
package app.web

import com.ixrozo.scanner.identify.base.ui.WebViewActivity

class ActivityFlagSetter(val activity: WebViewActivity, val kind: Int) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> when (kind) {
                0 -> activity.loaded = true
                else -> {
                    activity.loaded = true
                }
            }
            else -> when (kind) {
                0 -> activity.loaded = true
                else -> {
                    activity.loaded = true
                }
            }
        }
    }
}
