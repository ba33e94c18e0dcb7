/*
 * Pairs a BaseFragment with an int index in a DebouncedClickListener subclass. Both fields are
 * fixed at construction.
 */
package app.ranging;

import app.click.DebouncedClickListener;

import pay.ui.dialog.BaseFragment;

public final class FragmentPageArgs extends DebouncedClickListener {
    public final int index;
    public final BaseFragment fragment;

    public FragmentPageArgs(BaseFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
