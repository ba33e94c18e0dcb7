/*
 * Holds a title TextView and a subtitle TextView, both set once in the constructor, and reports
 * the title view as the binding's root.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
    public final TextView titleView;
    public final TextView subtitleView;

    public TextPairBinding(final TextView titleView,
                           final TextView subtitleView, int mode) {
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    public View getRoot() {
        return titleView;
    }
}
