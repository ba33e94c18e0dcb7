/*
 * Binds one text page used for a PDF. inflate builds view_for_pdf unattached. bind casts its root
 * to FrameLayout and requires the tvText child, so a wrong root type or a missing child stops the
 * bind with an exception.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixrozo.scanner.R;

/**
 * One text page of a PDF (view_for_pdf).
 */
public final class LayoutTextviewBinding implements ViewBinding {
    public final FrameLayout root;
    public final TextView tvText;

    public LayoutTextviewBinding(FrameLayout root, TextView tvText) {
        this.root = root;
        this.tvText = tvText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LayoutTextviewBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.view_for_pdf, null, false));
    }

    public static LayoutTextviewBinding bind(View view) {
        return new LayoutTextviewBinding((FrameLayout) view,
                (TextView) find(view, R.id.tvText));
    }

    /**
     * A missing tvText throws NullPointerException with the id's resource name, rather than
     * yielding a binding with a null field.
     */
    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
