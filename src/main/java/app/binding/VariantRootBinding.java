/*
 * Wraps a ConstraintLayout root together with a variant number that getRoot switches on. Instances
 * are created from the start layout through inflate. No child views are kept, so callers reach
 * children through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;

public final class VariantRootBinding implements ViewBinding {
    public final ViewGroup rootView;

    public final int variant;

    public VariantRootBinding(ConstraintLayout constraintLayout, int variant) {
        this.variant = variant;
        this.rootView = constraintLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        ViewGroup viewGroup = this.rootView;
        // Variants 0 and 1 both return the root cast to ConstraintLayout; any other value casts it
        // to FrameLayout.
        switch (this.variant) {
            case 0: {
                return (ConstraintLayout) viewGroup;
            }
            case 1: {
                return (ConstraintLayout) viewGroup;
            }
            default:
                return (FrameLayout) viewGroup;
        }
    }

    /** The start screen (ai_acitivity_startup). */
    public static VariantRootBinding inflate(LayoutInflater inflater) {
        // inflate always uses variant 0 and a null parent with attachToRoot false, so the returned
        // root stays detached until the caller adds it. The cast throws ClassCastException if the
        // layout's root is not a ConstraintLayout.
        return new VariantRootBinding((ConstraintLayout) inflater.inflate(R.layout.ai_acitivity_startup, null, false), 0);
    }
}
