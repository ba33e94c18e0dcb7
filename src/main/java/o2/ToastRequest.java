package o2;

import notice.NoticeStrategy;
import notice.NoticeStyle;

/**
 * One toast request: text, duration (-1 unset, 0 short, 1 long), style, strategy and
 * interceptor.
 */
public final class ToastRequest {
    public CharSequence text;
    public int duration = -1;
    public NoticeStyle style;
    public NoticeStrategy strategy;
    public ToastInterceptor interceptor;
}
