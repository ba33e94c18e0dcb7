/*
 * View binding for a screen made of a ConstraintLayout root, a nested TitleBinding header and a
 * RecyclerView.
 */
package app.subscribe.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final TitleBinding headerBinding;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * The header is held as its own TitleBinding, so its title view is reached through
     * headerBinding. getRoot returns rootLayout.
     */
    public RecyclerBinding(final ConstraintLayout rootLayout, final TitleBinding headerBinding, final RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
    }
}
