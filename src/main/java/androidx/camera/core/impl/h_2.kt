package androidx.camera.core.impl

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Small merged callback chosen by [a]: 11 only holds the screen [b] for LayoutChangeListener;
 * 25 pads the view it listens on by the system bar insets.
 */
class h_2(@JvmField val a: Int, @JvmField val b: Any?) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
