// Stand-in for the runtime-permission library's activity starter (see stubs/app/login/Permissions.kt):
// starts an intent, here the app's settings page, through the caller's launcher.
package app.scan

import android.content.Intent
import app.login.IntentLauncher

object CurrentScanHolder {
    @JvmStatic
    fun startActivity(launcher: IntentLauncher, intent: Intent) = launcher.launchIntent(intent)
}
