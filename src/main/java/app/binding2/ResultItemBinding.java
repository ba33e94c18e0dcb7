/*
 * Binds the About screen's root and seven child views under generic field names, with getters that
 * expose them under the screen's own view names. inflate builds the layout detached from any
 * parent, looks each child up by id and passes it to the constructor by position. getRoot returns
 * the ConstraintLayout top view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;
import com.ixrozo.scanner.identify.base.ui.FontTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ResultItemBinding implements ViewBinding {
    /**
     * The inflated top view; inflate's cast requires it to be a ConstraintLayout.
     */
    public final ConstraintLayout root;
    public final TextView titleText;
    public final FontTextView labelOne;
    public final FontTextView labelTwo;
    public final ImageView image;
    public final com.google.android.material.imageview.ShapeableImageView avatar;
    public final AppCompatTextView textOne;
    public final AppCompatTextView textTwo;

    public ResultItemBinding(final ConstraintLayout root,
                             final TextView titleText,
                             final FontTextView labelOne,
                             final FontTextView labelTwo,
                             final ImageView image,
                             final com.google.android.material.imageview.ShapeableImageView avatar,
                             final AppCompatTextView textOne,
                             final AppCompatTextView textTwo) {
        this.root = root;
        this.titleText = titleText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.image = image;
        this.avatar = avatar;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The About screen (ai_activity_about). */
    public static ResultItemBinding inflate(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.ai_activity_about, null, false);
        // Position decides the field. tvVersion goes to titleText, tvThirdParty and tvPersonInfo
        // go to labelOne and labelTwo, ivBack goes to image, logo goes to avatar, and tvPolicyInfo
        // and tvOtherInfo go to textOne and textTwo. Each result is cast to its parameter's type,
        // so a mismatched view throws ClassCastException, and a missing id leaves that field null.
        return new ResultItemBinding((ConstraintLayout) v, v.findViewById(R.id.tvVersion), v.findViewById(R.id.tvThirdParty),
                v.findViewById(R.id.tvPersonInfo), v.findViewById(R.id.ivBack), v.findViewById(R.id.logo),
                v.findViewById(R.id.tvPolicyInfo), v.findViewById(R.id.tvOtherInfo));
    }

    // The About screen's names for the views.
    public ImageView getIvBack() { return image; }
    public ShapeableImageView getLogo() { return avatar; }
    public TextView getTvVersion() { return titleText; }
    public FontTextView getTvThirdParty() { return labelOne; }
    public FontTextView getTvPersonInfo() { return labelTwo; }
    public AppCompatTextView getTvPolicyInfo() { return textOne; }
    public AppCompatTextView getTvOtherInfo() { return textTwo; }
}
