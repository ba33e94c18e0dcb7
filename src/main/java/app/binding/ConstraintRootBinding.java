/*
 * Wraps the single ConstraintLayout root of a container layout, either built by inflate or passed
 * in with a chosen variant. getRoot and getRootLayout both return that root. No child views are
 * kept, so callers reach the children through the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.pay.R;

public final class ConstraintRootBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final int variant;

    public ConstraintRootBinding(ConstraintLayout constraintLayout, int variant) {
        this.variant = variant;
        this.rootLayout = constraintLayout;
    }

    /** The product pages' host (sub_activity_fragment_container: fragment_container). */
    @NonNull
    public static ConstraintRootBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the new root detached, so
        // the caller must add it to a parent or window itself.
        return new ConstraintRootBinding((ConstraintLayout) inflater.inflate(R.layout.sub_activity_fragment_container, null, false), 0);
    }

    @NonNull
    public final ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Each variant returns the same ConstraintLayout, so the value never changes the result.
        switch (this.variant) {
            case 0: {
                return (ConstraintLayout) this.rootLayout;
            }
            case 1: {
                return (ConstraintLayout) this.rootLayout;
            }
            default:
                return (ConstraintLayout) this.rootLayout;
        }
    }
}
