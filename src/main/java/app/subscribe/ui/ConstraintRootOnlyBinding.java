/*
 * Wraps an already-inflated ConstraintLayout as a ViewBinding with no child views. getRoot hands
 * back the same layout that was passed to the constructor.
 */
package app.subscribe.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootOnlyBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public ConstraintRootOnlyBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }
}
