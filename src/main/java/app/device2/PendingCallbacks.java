package app.device2;

import java.util.ArrayList;

public abstract class PendingCallbacks {
    /**
     * Shared process-wide, and ArrayList is unsynchronized, so callers must serialize access.
     */
    public static final ArrayList<Listener> listeners = new ArrayList<>();

    /** Told when the login page is closed from outside. */
    public interface Listener {
        void onListener();
    }

    /** A login request failed on the way (see CallbackInterceptor); the message is logged. */
    public static void notifyFailure(String message) {
        LoginLogUtil.error("PhoneLoginHelper", message);
    }
}
