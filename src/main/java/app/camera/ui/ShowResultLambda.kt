/*
 * Opens the scan-image screen with the stored activity, text and AppMode.type; invoke and
 * showResult do the same, and neither the mode nor the Boolean argument changes the call.
 */
package app.camera.ui

import androidx.fragment.app.FragmentActivity
import app.ranging.Router
import util.AppMode

class ShowResultLambda : (Boolean) -> Unit {
    @JvmField
    val mode: Int
    @JvmField
    val activity: FragmentActivity
    @JvmField
    val text: String

    override fun invoke(p1: Boolean) {
        when (mode) {
            0 -> {
                Router.openScanImage(activity, AppMode.type, text)
            }

            else -> {
                Router.openScanImage(activity, AppMode.type, text)
            }
        }
    }

    /**
     * The fields are assigned only here and never change, so every call reuses the same activity
     * and text.
     */
    constructor(activity: FragmentActivity, text: String, mode: Int) {
        this.mode = mode
        this.activity = activity
        this.text = text
    }

    fun showResult(result: Boolean) {
        when (mode) {
            0 -> {
                Router.openScanImage(activity, AppMode.type, text)
            }

            else -> {
                Router.openScanImage(activity, AppMode.type, text)
            }
        }
    }
}
