package app.login

import android.content.Intent

/** Something that starts an activity for a result. */
interface IntentLauncher {
    fun launchIntent(intent: Intent)
}
