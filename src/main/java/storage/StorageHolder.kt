package storage

import android.content.Context
import debug.DebugPreferences

/** The settings store ("identify_config") with boolean access, found from a context. */
object StorageHolder {
    val provider = Provider

    object Provider {
        fun find(context: Context?): DebugPreferences? = context?.let { DebugPreferences(it) }
    }
}
