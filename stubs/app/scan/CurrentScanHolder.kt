// Stand-in for the runtime-permission library's activity starter (see stubs/app/login/Permissions.kt):
// starts an intent, here the app's settings page, through the caller's launcher.
package app.scan

import android.content.Intent
import app.login.ActivityResultLauncher2

object CurrentScanHolder {
    @JvmStatic
    fun startActivity(launcher: ActivityResultLauncher2, intent: Intent) = launcher.launchIntent(intent)
}
