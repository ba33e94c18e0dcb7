// Stand-in for the in-house pay SDK's dialog click helper (com.tools.pay, not served).
package com.tools.pay;

import android.app.Dialog;
import android.view.View;
import android.view.ViewParent;

public final class PayClickHandler {
    private PayClickHandler() {
    }

    /** The SDK dialog the view sits in (its content root is tagged with the dialog), or null. */
    public static Dialog dialogOf(View view) {
        Object node = view;
        while (node instanceof View) {
            Object tag = ((View) node).getTag();
            if (tag instanceof Dialog) return (Dialog) tag;
            ViewParent parent = ((View) node).getParent();
            node = parent;
        }
        return null;
    }

    /** A close control: closes the SDK dialog it sits in. */
    public static void handleClick(View view) {
        Dialog dialog = dialogOf(view);
        if (dialog != null) dialog.dismiss();
    }
}
