/*
 * Wraps two views and lets mode pick the root: getRoot returns first as an ImageView for mode 0
 * and otherwise defers to constraintRoot.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchBinding implements ViewBinding {
    public final View first;
    public final View second;
    public final int mode;

    public SwitchBinding(final View first, final View second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public View getRoot() {
        switch (mode) {
            case 0:
                return (ImageView) this.first;
            default:
                return constraintRoot(this.second, this.first);
        }
    }

    /**
     * 根据不同模式获取根布局。
     */
    private ConstraintLayout constraintRoot(final View second, final View first) {
        ConstraintLayout root;
        // Mode 1 picks second, and any other non-zero mode picks first. The two-view constructor
        // sets mode 1 with the ConstraintLayout in second, so getRoot returns that layout. A
        // chosen view of another type throws ClassCastException.
        switch (mode) {
            case 1:
                root = (ConstraintLayout) second;
                break;

            default:
                root = (ConstraintLayout) first;
                break;
        }
        return root;
    }

    public SwitchBinding(final ConstraintLayout root, final ImageView imageView) {
        mode = 1;
        this.second = root;
        this.first = imageView;
    }

}
