/*
 * Click listener for WheelPickerDialog buttons. Mode 0 only dismisses the dialog. Any other mode
 * reads the wheel's current index, takes that entry from the dialog's values and stores it under
 * "k_r_u_h" in preferences. It then passes the value to onSelected and dismisses the dialog.
 */
package app.ranging

import android.view.View
import com.ixrozo.scanner.identify.base.ui.WheelView

class ClickHandler(val dialog: WheelPickerDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0-> {
                dialog.dismiss()
            }
            else ->{
                dialog.selectedIndex = (dialog.itemBinding.thirdView as WheelView).currentItem
                val value = (dialog.values.value as List<Number>)[dialog.selectedIndex].toInt()
                val prefsHelper = dialog.prefs.value
                prefsHelper.getPreferences().edit().putInt("k_r_u_h", value).apply()
                dialog.onSelected?.invoke(value)
                dialog.dismiss()
            }
        }
    }
}
