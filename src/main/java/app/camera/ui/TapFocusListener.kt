/*
 * Handles tap-to-focus on the camera preview: a single tap briefly shows a focus icon centered on
 * the touch point, plays a click, and asks CameraX to focus and meter at that spot.
 */
package app.camera.ui

import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.camera.core.FocusMeteringAction
import androidx.camera.view.PreviewView
import com.ixrozo.scanner.ixrozo.scranner.preview.CameraPreviewFragmentView

class TapFocusListener(
    @JvmField val previewView: PreviewView,
    @JvmField val fragment: CameraPreviewFragmentView
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val x = e.getX()
        val y = e.getY()
        val tapX = x.toInt()
        val tapY = y.toInt()
        if (fragment.cameraMode == 0) {
            val application = previewView.context
            // fragment.cameraMode is filled once with 60 dp in pixels, for example 180 at density
            // 3, and is then reused as the popup size.
            fragment.cameraMode = TypedValue.applyDimension(1, 60F, application.resources.displayMetrics).toInt()
        }
        val popupSize = fragment.cameraMode
        val focusPopup = PopupWindow(popupSize, popupSize)
        val focusIcon = ImageView(previewView.getContext())
        focusIcon.setImageResource(2131165535)
        focusPopup.setContentView(focusIcon)
        val xOffset = fragment.cameraMode / 2
        val yOffset = fragment.cameraMode / 2
        focusPopup.setAnimationStyle(2131952073)
        // showAsDropDown places the popup below the preview's bottom-left corner, so the offsets
        // subtract the height and half the size: a tap at (300, 400) with height 1000 and size 180
        // gives (210, -690), which centers the popup on the tap.
        focusPopup.showAsDropDown(previewView, tapX - xOffset, tapY - previewView.height - yOffset)
        previewView.postDelayed(Runnable { focusPopup.dismiss() }, 600L)
        previewView.playSoundEffect(0)
        val point = previewView.getMeteringPointFactory().createPoint(x, y)
        val action = FocusMeteringAction.Builder(point).build()
        fragment.camera?.cameraControl?.startFocusAndMetering(action)
        return true
    }
}
