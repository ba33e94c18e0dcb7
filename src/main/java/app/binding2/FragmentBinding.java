/*
 * Inflates the ranging camera page unattached and binds its camera preview, toolbar, threshold
 * settings panel, tip and hint texts, range and mode buttons, and icons. The constructor is
 * private, so inflate is the only way to build one. The constructor casts the root to
 * ConstraintLayout and finds every view with findViewById.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;
import com.ixrozo.scanner.identify.base.ui.AIToolBar;

/**
 * Binding of ai_fragment_picture_range (the ranging camera page).
 */
public final class FragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final PreviewView aiPreview;
    public final AIToolBar toolBar;
    public final View settingsLayout;
    public final TextView thresholdText;
    public final ImageView closeButton;
    public final TextView tipText;
    public final TextView rangeButton;
    public final ImageView modeIcon;
    public final TextView hintText;
    public final TextView landingModeButton;
    public final TextView noLandingModeButton;
    public final TextView helpIcon;

    /**
     * findViewById takes its type from the field, so the cast happens at assignment. For example,
     * if R.id.ai_take_photo were not a TextView, setting helpIcon would throw ClassCastException.
     * A missing id instead leaves its field null, since no lookup is checked.
     */
    private FragmentBinding(View root) {
        this.root = (ConstraintLayout) root;
        aiPreview = root.findViewById(R.id.ai_preview);
        toolBar = root.findViewById(R.id.toolbar);
        settingsLayout = root.findViewById(R.id.person_height);
        thresholdText = root.findViewById(R.id.height);
        closeButton = root.findViewById(R.id.iv_close);
        tipText = root.findViewById(R.id.ai_desc);
        rangeButton = root.findViewById(R.id.ai_camera_permission);
        modeIcon = root.findViewById(R.id.ai_image);
        hintText = root.findViewById(R.id.tips);
        landingModeButton = root.findViewById(R.id.land_thing);
        noLandingModeButton = root.findViewById(R.id.non_landing);
        helpIcon = root.findViewById(R.id.ai_take_photo);
    }

    public static FragmentBinding inflate(LayoutInflater inflater) {
        return new FragmentBinding(inflater.inflate(R.layout.ai_fragment_picture_range, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
