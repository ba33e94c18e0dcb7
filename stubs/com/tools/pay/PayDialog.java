// Stand-in for the in-house pay SDK's message dialog (com.tools.pay, not served): a message with
// up to two buttons, built in code.
package com.tools.pay;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayDialog extends Dialog {
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    public PayDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad / 2);
        root.setTag(this);
        messageView = new TextView(context);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons);
        setContentView(root);
    }

    public PayDialog setMessage(CharSequence message) {
        messageView.setText(message);
        return this;
    }

    /** The dialog closes, then the listener (if any) gets the click. */
    public PayDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setVisibility(View.VISIBLE);
        positiveButton.setOnClickListener(v -> {
            if (listener == null) onSecondClick(this, v); else forwardClick(listener, this, v);
        });
        return this;
    }

    /** The dialog is cancelled, then the listener (if any) gets the click. */
    public PayDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setVisibility(View.VISIBLE);
        negativeButton.setOnClickListener(v -> {
            if (listener == null) onThirdClick(this, v); else forwardSecondClick(listener, this, v);
        });
        return this;
    }

    public static void forwardClick(View.OnClickListener listener, PayDialog dialog, View view) {
        dialog.dismiss();
        listener.onClick(view);
    }

    public static void forwardSecondClick(View.OnClickListener listener, PayDialog dialog, View view) {
        dialog.cancel();
        listener.onClick(view);
    }

    /** A close control: the dialog is cancelled. */
    public static void onFirstClick(PayDialog dialog, View view) {
        dialog.cancel();
    }

    public static void onSecondClick(PayDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onThirdClick(PayDialog dialog, View view) {
        dialog.cancel();
    }
}
