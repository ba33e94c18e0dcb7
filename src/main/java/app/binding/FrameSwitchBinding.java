/*
 * Stores a root, two images and two labels for a layout whose root is a ConstraintLayout. The one
 * constructor fixes the variant at 1, so getRoot always takes its default branch and returns the
 * root as a ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameSwitchBinding implements ViewBinding {
    public final int variant;

    public final ViewGroup rootView;

    public final ImageView iconImage;

    public final ImageView cameraView;

    public final TextView firstLabel;

    public final TextView secondLabel;

    // contentLayout, titleText and subtitleText are accepted but not stored.
    public FrameSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage, @NonNull ImageView cameraView, @NonNull ConstraintLayout contentLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
        // 1 selects the ConstraintLayout cast in getRoot, which matches the root type this
        // constructor requires.
        this.variant = 1;
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.cameraView = cameraView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Variant 0 expects a FrameLayout root; any other value casts to ConstraintLayout.
        switch (this.variant) {
            case 0: {
                return (FrameLayout) this.rootView;
            }
            default:
                return (ConstraintLayout) this.rootView;
        }
    }
}
