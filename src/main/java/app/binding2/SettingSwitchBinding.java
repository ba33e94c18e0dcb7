/*
 * Inflates one settings switch row and binds its mark, the CompoundButton switch and the title.
 * The constructor is private, so inflate is the only way to build one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;

/**
 * A settings switch row (ai_settings_item_radio): a mark (topView), the switch (middleView) and
 * the title (bottomView).
 */
public final class SettingSwitchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View topView;
    public final CompoundButton middleView;
    public final TextView bottomView;

    /**
     * The root cast depends on attach: when it is true the inflater returns parent, which must
     * then be a ConstraintLayout. Lookups are unchecked, and a switch view that is not a
     * CompoundButton throws ClassCastException at assignment.
     */
    private SettingSwitchBinding(View root) {
        this.root = (ConstraintLayout) root;
        topView = root.findViewById(R.id.settingItemMark);
        middleView = root.findViewById(R.id.settingItemSwitch);
        bottomView = root.findViewById(R.id.settingItemTitle);
    }

    public static SettingSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new SettingSwitchBinding(inflater.inflate(R.layout.ai_settings_item_radio, parent, attach));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
