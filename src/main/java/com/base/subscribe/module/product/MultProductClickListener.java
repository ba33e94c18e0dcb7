/*
 * Routes a click to one of MultProductFragment's static handlers, chosen by an index fixed when
 * the listener is built, so one class can serve several views of the same fragment.
 */
package com.base.subscribe.module.product;

import android.view.View;

public final class MultProductClickListener implements View.OnClickListener {
    public final int index;
    public final MultProductFragment fragment;

    public MultProductClickListener(MultProductFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Indices 0, 1 and 2 each pick their own handler; any other value, negative ones included,
        // falls through to onDefaultClick.
        switch (this.index) {
            case 0:
                MultProductFragment.onPrimaryClick(this.fragment, v);
                return;
            case 1:
                MultProductFragment.onSecondaryClick(this.fragment, v);
                return;
            case 2:
                MultProductFragment.onTertiaryClick(this.fragment, v);
                return;
            default:
                MultProductFragment.onDefaultClick(this.fragment, v);
        }
    }
}
