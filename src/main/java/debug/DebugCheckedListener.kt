/*
 * Routes a checked-state change by flag: flag 0 treats the callback as DebugActivity and saves the
 * state as a boolean in its debug config, and any other flag copies the state onto the callback as
 * a Chip.
 */
package debug

import android.view.KeyEvent
import android.widget.CompoundButton
import com.ixrozo.scanner.identify.main.debug.DebugActivity
import com.google.android.material.chip.Chip

class DebugCheckedListener(
    private val callback: KeyEvent.Callback,
    val flag: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        when (flag) {
            0 -> {
                // A callback that is not a DebugActivity throws ClassCastException here.
                val activity = callback as DebugActivity
                val config = activity.debugConfig
                config.putBoolean("k_i_d_v", isChecked)
            }
            else -> {
                // Chip's own checked listener (a Material internal, Chip.a); no caller uses this flag.
                (callback as Chip).isChecked = isChecked
            }
        }
    }

}
