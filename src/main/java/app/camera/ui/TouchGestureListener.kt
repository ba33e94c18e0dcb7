/*
 * Feeds every touch on the view to the gesture detector, then calls performClick and consumes the
 * event.
 */
package app.camera.ui

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class TouchGestureListener(
    @JvmField val detector: GestureDetector
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        v.performClick()
        return true
    }
}
