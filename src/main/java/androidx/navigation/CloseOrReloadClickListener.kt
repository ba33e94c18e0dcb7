package androidx.navigation

import android.app.Activity
import android.view.View
import com.ixrozo.scanner.identify.main.module.plant.PlantHelpFragment

/**
 * Merged click handler chosen by [mode]: 14 the privacy consent's "not allow" closes the start screen;
 * 19 loads the plant-help list again; 25 closes the phone-login web page.
 */
class CloseOrReloadClickListener(@JvmField val mode: Int, @JvmField val target: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            14 -> (target as Activity).finish()
            19 -> (target as PlantHelpFragment).viewModel.loadHelp()
            25 -> (target as Activity).finish()
        }
    }
}
