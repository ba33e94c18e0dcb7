package app.ui

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import app.help.HiltBaseActivity

/**
 * Context-available step of the Hilt activities; kind 4 builds the activity's component once.
 */
class ContextReadyListener(private val activity: HiltBaseActivity, private val kind: Int) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        if (kind == 4 && !activity.injected) {
            activity.injected = true
            activity.generatedComponent()
        }
    }
}
