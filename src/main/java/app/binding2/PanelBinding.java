/*
 * Binds three views under a ConstraintLayout root. inflate uses it for the crop screen, and
 * ScanBinding uses its four-view constructor for the documents tab's empty view. mode tells the
 * cases apart: inflate passes 0, the four-view constructor sets 3, and the five-argument
 * constructor stores whatever the caller gives. getPanelView and getTitleView cast topView and
 * bottomView to the types that inflate puts there: the crop view and the title text.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;
import com.yalantis.ucrop.view.UCropView;

public final class PanelBinding implements ViewBinding {
    public final ConstraintLayout layout;
    public final View topView;
    public final View middleView;
    public final View bottomView;
    public final int mode;

    public PanelBinding(final ConstraintLayout layout, final View topView, final View middleView, final View bottomView, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.topView = topView;
        this.middleView = middleView;
        this.bottomView = bottomView;
    }

    @Override
    public View getRoot() {
        return layout;
    }

    public PanelBinding(final ConstraintLayout layout,
                        final ImageView topView,
                        final ConstraintLayout middleView,
                        final TextView bottomView) {
        // This constructor does not keep parameter positions. The ImageView goes to middleView,
        // the inner ConstraintLayout to bottomView and the TextView to topView, so in
        // ScanBinding's empty view topView holds documentEmptyTv.
        this.mode = 3;
        this.layout = layout;
        this.middleView = topView;
        this.bottomView = middleView;
        this.topView = bottomView;
    }


    /** ai_fragment_crop: the crop view (top), the done button (middle) and the back text (bottom). */
    public static PanelBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.ai_fragment_crop, null, false);
        View crop = root.findViewById(R.id.crop_view), done = root.findViewById(R.id.ai_crop_completed), back = root.findViewById(R.id.title_view);
        return new PanelBinding((ConstraintLayout) root, crop, done, back, 0);
    }

    public UCropView getPanelView() {
        return (UCropView) topView;
    }

    public TextView getTitleView() {
        return (TextView) bottomView;
    }
}
