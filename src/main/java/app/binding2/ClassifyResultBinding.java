/*
 * Wraps an already inflated result page. bind casts the view to ConstraintLayout, and the
 * constructor finds the photo, the box overlay and its container, the loading image and Lottie
 * animation, the title and the result RecyclerView. Nothing is inflated here, so the caller must
 * pass the page's own root.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrozo.scanner.R;

/**
 * Binding of ai_fragment_result: the photo with the box drawn over it, the loading views and the
 * result list.
 */
public final class ClassifyResultBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView photo;
    public final View selectViewContainer;
    public final View displaySelectView;
    public final ImageView loadingImage;
    public final LottieAnimationView loadingAnimation;
    public final TextView title;
    public final RecyclerView aiResult;

    /**
     * Lookups are unchecked, so a missing id leaves its field null. A view of another type throws
     * ClassCastException when it is assigned to its field.
     */
    private ClassifyResultBinding(ConstraintLayout root) {
        this.root = root;
        photo = root.findViewById(R.id.ai_image);
        selectViewContainer = root.findViewById(R.id.res_view);
        displaySelectView = root.findViewById(R.id.displaySelectView);
        loadingImage = root.findViewById(R.id.loading_bg);
        loadingAnimation = root.findViewById(R.id.scan_loading_animation_view);
        title = root.findViewById(R.id.result_title);
        aiResult = root.findViewById(R.id.ai_result);
    }

    public static ClassifyResultBinding bind(View view) {
        return new ClassifyResultBinding((ConstraintLayout) view);
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
