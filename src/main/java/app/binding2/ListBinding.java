/*
 * Binds a list page's ConstraintLayout root, RecyclerView, toolbar and ViewStub. The two
 * constructors take the same views in different orders and record which one was used in mode: 0
 * for (list, toolbar, stub) and 1 for (stub, list, toolbar). inflate goes through the first
 * constructor, and getRoot returns the ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;
import com.ixrozo.scanner.identify.base.ui.AIToolBar;

public final class ListBinding implements ViewBinding {
    public final ConstraintLayout layout;
    public final androidx.recyclerview.widget.RecyclerView list;
    public final int mode;

    public ListBinding(final ConstraintLayout layout,
                       final androidx.recyclerview.widget.RecyclerView list,
                       final AIToolBar toolbar,
                       final ViewStub layer) {
        mode = 0;
        this.layout = layout;
        this.list = list;
        this.toolbar = toolbar;
        this.stub = layer;
    }

    public final ViewStub stub;
    public final AIToolBar toolbar;

    /** A list page (ai_fragment_palnt_help, ai_fragment_plant_detail): toolbar, list, error stub. */
    public static ListBinding inflate(LayoutInflater inflater, int layoutId) {
        // The caller chooses the layout, so it must have a ConstraintLayout top view and contain
        // ai_rv, toolbar and fail_layout_stub. An absent id leaves a null field, and a view of the
        // wrong type throws ClassCastException.
        View root = inflater.inflate(layoutId, null, false);
        return new ListBinding((ConstraintLayout) root, (RecyclerView) root.findViewById(R.id.ai_rv),
                (AIToolBar) root.findViewById(R.id.toolbar), (ViewStub) root.findViewById(R.id.fail_layout_stub));
    }

    public ListBinding(final ConstraintLayout root,
                       final ViewStub layer,
                       final androidx.recyclerview.widget.RecyclerView list,
                       final AIToolBar toolbar) {
        mode = 1;
        this.layout = root;
        this.stub = layer;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return layout;
    }
}
