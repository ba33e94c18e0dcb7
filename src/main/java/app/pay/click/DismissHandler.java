/*
 * Turns a SubInfoActivity and a fixed index into a dismiss listener. The listener passes the
 * activity and the dismissed dialog to one of two SubInfoCallbacks methods.
 */
package app.pay.click;

import android.content.DialogInterface;

import com.tools.pay.SubInfoCallbacks;
import com.tools.pay.ui.SubInfoActivity;

/**
 * 为{@link SubInfoActivity}提供取消监听适配的取消监听器实现。
 */
public final class DismissHandler implements DialogInterface.OnDismissListener {
    public final SubInfoActivity activity;
    public final int index;

    public DismissHandler(
            final SubInfoActivity activity,
            final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Index 0 selects onDialogDismiss; any other value falls through to onSecondDialogDismiss.
        switch (index) {
            case 0:
                SubInfoCallbacks.onDialogDismiss(
                        activity,
                        dialog);
                break;
            default:
                SubInfoCallbacks.onSecondDialogDismiss(
                        activity,
                        dialog);
        }
    }
}
