/*
 * Holds one ScratchLocal, built with argument 6 at class load, as a static field.
 */
package app.pool;

import app.subscribe.ui.ScratchLocal;

public abstract class PoolHolder {
    public static final ScratchLocal sharedPool = new ScratchLocal(6);
}
