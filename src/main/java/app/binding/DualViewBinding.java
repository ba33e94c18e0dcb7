/*
 * Holds a ConstraintLayout root and two child views, stored as indicatorView and labelView, plus a
 * variant number that does not change what getRoot returns. inflate builds the binding from a
 * fixed layout, and getFirstView and getSecondView read back the two stored children. Two
 * constructors fill the same fields but take the children in opposite order. The argument order
 * therefore decides which view ends up in which field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;

public final class DualViewBinding implements ViewBinding {
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final View indicatorView;

    public final View labelView;

    public DualViewBinding(ConstraintLayout constraintLayout, View indicatorView, View labelView, int variant) {
        this.variant = variant;
        this.rootLayout = constraintLayout;
        this.indicatorView = indicatorView;
        this.labelView = labelView;
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        switch (this.variant) {
            case 0: {
                return (ConstraintLayout) this.rootLayout;
            }
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }

    /**
     * Here the label comes before the indicator and must be a TextView, so mixing up this order
     * with the first constructor silently swaps the two fields.
     */
    public DualViewBinding(ConstraintLayout constraintLayout, TextView labelView, View indicatorView, int variant) {
        this.variant = variant;
        this.rootLayout = constraintLayout;
        this.labelView = labelView;
        this.indicatorView = indicatorView;
    }

    /** ai_activity_classify: the nav host and the toolbar (labelView). */
    public static DualViewBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.ai_activity_classify, null, false);
        // Both lookups are declared as View, which only the first constructor accepts, so
        // getFirstView returns the nav host found here. A missing id gives null, and a layout root
        // that is not a ConstraintLayout throws ClassCastException at the cast below.
        View navHost = root.findViewById(R.id.nav_host_fragment), toolbar = root.findViewById(R.id.toolbar);
        return new DualViewBinding((ConstraintLayout) root, navHost, toolbar, 0);
    }

    /** The first view under the first commit's name (the web page's toolbar, a settings row's mark). */
    public View getFirstView() {
        return indicatorView;
    }

    /** The second view under the first commit's name (the web page, a settings row's title). */
    public View getSecondView() {
        return labelView;
    }
}
