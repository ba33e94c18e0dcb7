/*
 * Preference store for debug settings whose SharedPreferences come from openConfigPreferences on
 * the supplied context.
 */
package debug

import android.content.Context
import android.content.SharedPreferences
import app.device2.PreferenceStore

class DebugPreferences(
    val context: Context
) : PreferenceStore() {

    override fun createPreferences(): SharedPreferences {
        return openConfigPreferences(context)
    }

}
