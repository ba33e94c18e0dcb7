package app.device2;

import java.util.ArrayList;

public abstract class PendingCallbacks {
    /**
     * Shared process-wide, and ArrayList is unsynchronized, so callers must serialize access.
     */
    public static final ArrayList listeners = new ArrayList();
}
