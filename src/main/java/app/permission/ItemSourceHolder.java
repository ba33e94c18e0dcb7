/*
 * Bundles a pay dialog with two callbacks, onStart and onStop, all fixed at construction.
 */
package app.permission;

import app.dialog.PayDialog;

import kotlin.jvm.functions.Function0;

public final class ItemSourceHolder {
    public final PayDialog source;
    public final Function0 onStart;
    public final Function0 onStop;

    public ItemSourceHolder(PayDialog payDialog, Function0 onStart, Function0 onStop) {
        this.source = payDialog;
        this.onStart = onStart;
        this.onStop = onStop;
    }
}
