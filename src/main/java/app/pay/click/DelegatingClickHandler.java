/*
 * Adapts two PayDialog static click forwarders to one View.OnClickListener class, choosing between
 * them by the index fixed at construction. Each click hands the wrapped listener, the dialog and
 * the clicked view to the chosen forwarder.
 */
package app.pay.click;

import android.view.View;

import com.tools.pay.PayDialog;

public final class DelegatingClickHandler implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final int index;
    public final PayDialog dialog;

    public DelegatingClickHandler(
            final View.OnClickListener listener,
            final PayDialog dialog,
            final int index) {
        this.index = index;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // Index 0 goes to forwardSecondClick; every other value, negatives included, goes to
        // forwardClick.
        switch (index) {
            case 0:
                PayDialog.forwardSecondClick(
                        listener,
                        dialog,
                        view);
                break;
            default:
                PayDialog.forwardClick(
                        listener,
                        dialog,
                        view);
        }
    }
}
