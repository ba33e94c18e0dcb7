package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * One binding class for several layouts; variant 0 is a user review (item_sub_page_good_layout).
 */
public final class ConfirmDialogBinding implements ViewBinding {
    public final int variant;

    public final ConstraintLayout rootLayout;

    public final ShapeableImageView ivHeader;

    public final ImageView ivStar;

    public final TextView tvMsg;

    public final TextView tvName;

    public ConfirmDialogBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView ivHeader, @NonNull ImageView ivStar,
            @NonNull TextView tvMsg, @NonNull TextView tvName, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.ivHeader = ivHeader;
        this.ivStar = ivStar;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
