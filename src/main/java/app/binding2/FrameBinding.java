/*
 * Pairs a FrameLayout with an ImageView that the caller has already found. The FrameLayout is the
 * binding's root, and both views are fixed at construction.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout frame;
    public final ImageView image;

    public FrameBinding(final FrameLayout frame, final ImageView image) {
        this.frame = frame;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return frame;
    }
}
