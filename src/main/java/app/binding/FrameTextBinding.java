/*
 * Keeps a FrameLayout root and four AppCompatTextView children so callers can set their text
 * directly, and getRoot returns the frame unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout rootFrame;

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    public final AppCompatTextView fourthText;

    // The variant argument is accepted but not stored.
    public FrameTextBinding(@NonNull FrameLayout frameLayout, @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText, int variant) {
        // The four text views are stored in argument order, so swapping two arguments swaps which
        // field a caller writes to.
        this.rootFrame = frameLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootFrame;
    }
}
