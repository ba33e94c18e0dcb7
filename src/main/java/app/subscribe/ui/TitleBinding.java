/*
 * View binding for a title bar: a ConstraintLayout root and the title text view inside it.
 */
package app.subscribe.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleView;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * The title view comes first and the root second, the reverse of the field order.
     */
    public TitleBinding(final AppCompatTextView titleView, final ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
}
