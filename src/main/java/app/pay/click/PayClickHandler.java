/*
 * Serves as a PayDialog click listener. It routes each click, with the dialog and clicked view, to
 * one of three PayDialog static handlers chosen by the index fixed at construction.
 */
package app.pay.click;

import android.view.View;

import com.tools.pay.PayDialog;

/**
 * 为{@link PayDialog}提供点击监听器实现的点击监听器实现。
 */
public final class PayClickHandler implements View.OnClickListener {
    public final PayDialog dialog;
    public final int index;

    public PayClickHandler(
            final PayDialog dialog,
            final int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // Indexes 0 and 1 pick the first and second handlers; any other index, 2 or otherwise,
        // picks onThirdClick.
        switch (index) {
            case 0:
                PayDialog.onFirstClick(
                        dialog,
                        view);
                break;
            case 1:
                PayDialog.onSecondClick(
                        dialog,
                        view);
                break;
            default:
                PayDialog.onThirdClick(
                        dialog,
                        view);
        }
    }
}
