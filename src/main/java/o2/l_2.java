package o2;

import notice.NoticeStrategy;
import notice.NoticeStyle;

/**
 * One toast request: text a, duration b (-1 unset, 0 short, 1 long), style c, strategy d and
 * interceptor e.
 */
public final class l_2 {
    public CharSequence a;
    public int b = -1;
    public NoticeStyle c;
    public NoticeStrategy d;
    public ToastInterceptor e;
}
