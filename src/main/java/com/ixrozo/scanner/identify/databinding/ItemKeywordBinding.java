/*
 * Wraps an inflated result row and looks up its name and count views once, so an adapter can
 * rebind a recycled row without searching it again.
 */
package com.ixrozo.scanner.identify.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.ixrozo.scanner.R;

/**
 * Binding of ai_item_result: a result name and its percent or count.
 */
public final class ItemKeywordBinding implements ViewBinding {
    public final View root;
    public final TextView tvName;
    public final TextView tvOrder;

    private ItemKeywordBinding(View root) {
        this.root = root;
        tvName = root.findViewById(R.id.tvName);
        tvOrder = root.findViewById(R.id.tvOrder);
    }

    /**
     * Takes a view that is already inflated; findViewById gives null for any id that layout lacks.
     */
    public static ItemKeywordBinding bind(View view) {
        return new ItemKeywordBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
