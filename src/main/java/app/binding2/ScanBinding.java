/*
 * Binds a ConstraintLayout root and eleven more views, with field types broad enough for two
 * different layouts. header is an Object holding a CardView or a nested PanelBinding, container is
 * a ViewGroup for a PreviewView or a RecyclerView, and overlay, footer and hint are plain Views.
 * The two constructors differ in parameter types and order, and bind fills the documents tab
 * through the second. bind works on a view the caller has already inflated, and find turns any
 * absent id into an exception, so bind never leaves a field null.
 */
package app.binding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrozo.scanner.R;

import com.talmevan.kitcommon.widget.StatusBar;

public final class ScanBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * Declared as Object because the second constructor stores a PanelBinding, which is not a
     * View; callers must cast according to the constructor that built the binding.
     */
    public final Object header;
    public final TextView statusView;
    public final ViewGroup container;
    public final ImageView icon;
    public final View overlay;
    public final View footer;
    public final View hint;
    public final TextView bodyView;

    public ScanBinding(final ConstraintLayout root,
                       final ConstraintLayout contentLayout,
                       final TextView titleView,
                       final TextView subtitleView,
                       final CardView header,
                       final TextView statusView,
                       final PreviewView container,
                       final ImageView icon,
                       final ImageView overlay,
                       final ImageView footer,
                       final ImageView hint,
                       final TextView bodyView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.header = header;
        this.statusView = statusView;
        this.container = container;
        this.icon = icon;
        this.overlay = overlay;
        this.footer = footer;
        this.hint = hint;
        this.bodyView = bodyView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public ScanBinding(final ConstraintLayout root,
                       final PanelBinding header,
                       final ImageView icon,
                       final ConstraintLayout contentLayout,
                       final androidx.recyclerview.widget.RecyclerView container,
                       final StatusBar overlay,
                       final ConstraintLayout footer,
                       final TextView titleView,
                       final TextView subtitleView,
                       final TextView statusView,
                       final TextView bodyView,
                       final TextView hint) {
        this.root = root;
        this.header = header;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.container = container;
        this.overlay = overlay;
        this.footer = footer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.bodyView = bodyView;
        this.hint = hint;
    }

    /**
     * The documents tab (ixrozo_fragment_document); its empty view is an included PanelBinding.
     */
    public static ScanBinding bind(final View view) {
        // The empty view is found first because its own children are looked up inside it rather
        // than in view. If it is absent, find throws before the nested PanelBinding is built.
        final View empty = find(view, R.id.tabDocumentEmptyLayout);
        // Ids map by position. tabDocumentIvSort goes to icon, OptionBar to contentLayout, Rv to
        // container, StatusBar to overlay and TopSelectedArea to footer. TopTvAll, TopTvCancel and
        // TopTvSelectedNum go to titleView, subtitleView and statusView, TvAllDocument goes to
        // bodyView, and TvTitle goes to hint.
        return new ScanBinding((ConstraintLayout) view,
                new PanelBinding((ConstraintLayout) empty, (ImageView) find(empty, R.id.documentEmptyIv),
                        (ConstraintLayout) find(empty, R.id.documentEmptyRoot), (TextView) find(empty, R.id.documentEmptyTv)),
                (ImageView) find(view, R.id.tabDocumentIvSort),
                (ConstraintLayout) find(view, R.id.tabDocumentOptionBar),
                (RecyclerView) find(view, R.id.tabDocumentRv),
                (StatusBar) find(view, R.id.tabDocumentStatusBar),
                (ConstraintLayout) find(view, R.id.tabDocumentTopSelectedArea),
                (TextView) find(view, R.id.tabDocumentTopTvAll),
                (TextView) find(view, R.id.tabDocumentTopTvCancel),
                (TextView) find(view, R.id.tabDocumentTopTvSelectedNum),
                (TextView) find(view, R.id.tabDocumentTvAllDocument),
                (TextView) find(view, R.id.tabDocumentTvTitle));
    }

    private static View find(final View root, final int id) {
        // The lookup searches only the children of root. A null result becomes a
        // NullPointerException whose message names the id through getResourceName.
        final View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
