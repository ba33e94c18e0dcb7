/*
 * Inflates one settings text row and binds its mark view and title. The constructor is private, so
 * inflate is the only way to build one.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;

/**
 * A settings text row (ai_settings_item_txt): a mark (firstView) and the title (secondView).
 */
public final class SettingRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View firstView;
    public final TextView secondView;

    private SettingRowBinding(View root) {
        // With attach true the inflater returns parent, so this cast needs parent itself to be a
        // ConstraintLayout or it throws ClassCastException.
        this.root = (ConstraintLayout) root;
        firstView = root.findViewById(R.id.settingItemMark);
        secondView = root.findViewById(R.id.settingItemTitle);
    }

    public static SettingRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new SettingRowBinding(inflater.inflate(R.layout.ai_settings_item_txt, parent, attach));
    }

    /**
     * The narrowed return type spares callers a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
