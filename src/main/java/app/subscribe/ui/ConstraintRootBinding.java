/*
 * View binding whose only view is a ConstraintLayout root, returned as-is by getRoot. The caller
 * supplies the already-inflated layout.
 */
package app.subscribe.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintRootBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public ConstraintRootBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }
}
