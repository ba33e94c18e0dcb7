package androidx.navigation

import android.app.Activity
import android.view.View

/**
 * Merged click handler chosen by [a]: 14 the privacy consent's "not allow" closes the start screen;
 * 25 closes the phone-login web page.
 */
class b_2(@JvmField val a: Int, @JvmField val b: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        when (a) {
            14 -> (b as Activity).finish()
            25 -> (b as Activity).finish()
        }
    }
}
