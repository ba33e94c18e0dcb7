/*
 * Shows a full-screen dialog with a transparent window and a spinning image. The layout is
 * inflated lazily and set as content in init. The spin animation starts when the window attaches
 * and is cleared when it detaches. Each show posts dismissRunnable on a lazily created Handler 30
 * seconds later, and dismiss removes any pending post of it, so nothing fires after an early
 * dismiss.
 */
package app.mediapicker

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import androidx.camera.camera2.interop.DelayedStepRunnable
import androidx.fragment.app.FragmentActivity
import app.binding2.FrameBinding
import app.dialog2.SpinAnimationFactory
import android.widget.FrameLayout
import com.ixrozo.scanner.R
import pay.ui.dialog.PayDialog

class LoadingDialog(context: FragmentActivity) : PayDialog(context, 1) {
    companion object {
        const val INITIAL_STATE = 0
    }
    private val frameBinding by lazy {
        val root = layoutInflater.inflate(R.layout.ai_fragment_loading, null, false)
        FrameBinding(root as FrameLayout, root.findViewById(R.id.iv_2))
    }
    private val handler by lazy(ObjectFactory.HANDLER)
    private val animation by lazy(SpinAnimationFactory(context, 1))
    private val dismissRunnable = DelayedStepRunnable(25, this)

    init {
        setContentView((frameBinding as FrameBinding).frame)
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes?.dimAmount = 0f
    }
    override fun dismiss() {
        super.dismiss()
        (handler as Handler).removeCallbacks(dismissRunnable)
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (frameBinding as FrameBinding).image.startAnimation(animation as Animation)
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (frameBinding as FrameBinding).image.clearAnimation()
    }
    /**
     * The 30000 ms delay starts after super.show. Showing twice posts the runnable twice, but one
     * removeCallbacks in dismiss clears both.
     */
    override fun show() {
        super.show()
        (handler as Handler).postDelayed(dismissRunnable, 30000L)
    }
}
