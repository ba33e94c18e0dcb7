package androidx.navigation

import android.app.Activity
import android.view.View
import com.ixrozo.scanner.identify.main.module.plant.PlantHelpFragment

/**
 * Merged click handler chosen by [a]: 14 the privacy consent's "not allow" closes the start screen;
 * 19 loads the plant-help list again; 25 closes the phone-login web page.
 */
class b_2(@JvmField val a: Int, @JvmField val b: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (a) {
            14 -> (b as Activity).finish()
            19 -> (b as PlantHelpFragment).viewModel.loadHelp()
            25 -> (b as Activity).finish()
        }
    }
}
