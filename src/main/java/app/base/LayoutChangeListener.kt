package app.base

import android.view.ViewTreeObserver
import android.view.Window
import androidx.camera.core.impl.SystemBarPaddingListener
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.SdkUtils
import com.ixrozo.scanner.ixrozo.scanresult.ScanResultView
import com.bumptech.glide.c_2
import com.callaren.phonelogin.page.fragment.PlNoSmsFrag
import com.callaren.phonelogin.page.fragment.PlPhoneInputFrag
import com.callaren.phonelogin.page.fragment.PlVerifyInputFrag

/**
 * Runs on every global layout, but notifies target only when the keyboard height differs from
 * lastHeights[0]. The caller owns that one-element array, so the last height outlives this
 * listener. Mode 0 drives ScanResultView; any other mode dispatches on target.selector.
 */
class LayoutChangeListener(private val window: Window,private val lastHeights: IntArray,private val target: SystemBarPaddingListener,private val mode:Int): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when(mode){
            0->{
                val keyboardHeight = SdkUtils.getKeyboardHeight(window)
                (target.host as ScanResultView).run {
                    if (lastHeights[0] != keyboardHeight) {
                        val layoutParams = mViewBinding.bottomContainer.layoutParams
                        (layoutParams as ConstraintLayout.LayoutParams).bottomMargin = keyboardHeight
                        // Reassigning layoutParams makes the new bottom margin take effect.
                        mViewBinding.bottomContainer.layoutParams = layoutParams
                        lastHeights[0] = keyboardHeight
                    }
                }
            }
            else-> {
                val keyboardHeight = SdkUtils.getKeyboardHeight(window)
                if (lastHeights[0] != keyboardHeight) {
                    target.apply {
                        // 22 and 23 pick the fragment type, and any other value is treated as
                        // PlVerifyInputFrag. If host has a different type, the cast throws
                        // ClassCastException.
                        when (selector) {
                            22 -> {
                                (host as PlNoSmsFrag).onItemChanged(keyboardHeight)
                            }
                            23 -> {
                                (host as PlPhoneInputFrag).onImeHeightChanged(keyboardHeight)
                            }
                            else -> {
                                (host as PlVerifyInputFrag).onImeHeightChanged(keyboardHeight)
                            }
                        }
                        // Stored after notifying, so a repeated height triggers no further calls.
                        lastHeights[0] = keyboardHeight
                    }
                }
            }
        }
    }
}
