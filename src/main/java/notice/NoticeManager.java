package notice;

import android.app.Application;

import o2.ToastInterceptor;

/**
 * The toast set-up shared by MyApp (which fills it) and util.AppUtils.showToast (which reads it).
 */
public final class NoticeManager {
    public static Application application;
    public static NoticeStrategy strategy;
    public static NoticeStyle style;
    public static ToastInterceptor interceptor;
    /** Whether the app is debuggable; worked out once by showToast. */
    public static Boolean debugMode;

    private NoticeManager() {
    }
}
