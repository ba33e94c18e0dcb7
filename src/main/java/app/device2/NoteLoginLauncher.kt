package app.device2

import android.app.Activity
import com.callaren.phonelogin.page.PlNoteLoginActivity

/** Opens the SMS login page when one-key login cannot go on. */
object NoteLoginLauncher {
    fun launch(page: PlNoteLoginActivity.Companion, activity: Activity, from: Int) = page.start(activity, from)
}
