/*
 * Keeps the root and five child views of a layout whose root is either a ConstraintLayout or a
 * CardView, along with an int variant that decides how getRoot casts the root. The first
 * constructor takes the variant from its caller and accepts any ViewGroup root. The second fixes
 * the variant at 0 and requires ConstraintLayout roots. The children are typed View or TextView so
 * that both layouts fit, and callers cast them back.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardGridBinding implements ViewBinding {
    /**
     * 0 and 1 mean a ConstraintLayout root; any other value means a CardView root.
     */
    public final int variant;

    public final ViewGroup rootView;

    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final TextView textView;

    public final View fourthView;

    public CardGridBinding(@NonNull ViewGroup rootView, @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView, @NonNull TextView textView, @NonNull TextView fourthView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.textView = textView;
        this.fourthView = fourthView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        ViewGroup viewGroup = this.rootView;
        // For example, variant 2 returns the root cast to CardView, so a root of any other class
        // throws ClassCastException, while 0 and 1 both cast to ConstraintLayout.
        switch (this.variant) {
            case 0: {
                return (ConstraintLayout) viewGroup;
            }
            case 1: {
                return (ConstraintLayout) viewGroup;
            }
            default:
                return (CardView) viewGroup;
        }
    }

    /**
     * The order differs from the first constructor: the image comes first and the two
     * ConstraintLayouts come last, with the last one stored as firstView.
     */
    public CardGridBinding(@NonNull AppCompatImageView fourthView, @NonNull AppCompatTextView secondView, @NonNull AppCompatTextView thirdView, @NonNull AppCompatTextView textView, @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout firstView) {
        this.variant = 0;
        this.rootView = rootView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.fourthView = fourthView;
        this.thirdView = thirdView;
        this.textView = textView;
    }
}
