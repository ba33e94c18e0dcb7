package androidx.camera.core.impl

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * Small merged callback chosen by [selector]: 11 only holds the screen [host] for LayoutChangeListener;
 * 25 pads the view it listens on by the system bar insets.
 */
class SystemBarPaddingListener(@JvmField val selector: Int, @JvmField val host: Any?) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        return insets
    }
}
