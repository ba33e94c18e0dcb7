/*
 * Static wrappers around the window-insets animation and controller APIs from API level 30.
 */
package app.device2;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsApi30 {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
        WindowInsetsAnimation.Bounds bounds;
        bounds = new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
        return bounds;
    }

    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

    public static void noOp() {
    }

    public static void setSystemBarsAppearance(WindowInsetsController windowInsetsController, int appearance) {
        // The mask 24 limits which appearance bits this call may change; bits outside the mask
        // keep their current state.
        windowInsetsController.setSystemBarsAppearance(appearance, 24);
    }
}
