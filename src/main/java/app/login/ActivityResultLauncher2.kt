package app.login

import android.content.Intent

/** Something that starts an activity for a result. */
interface ActivityResultLauncher2 {
    fun launchIntent(intent: Intent)
}
