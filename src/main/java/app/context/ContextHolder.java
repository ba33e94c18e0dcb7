/*
 * Keeps a lazily created, process-wide holder for an Android Context. getInstance uses
 * double-checked locking on the volatile field and the no-argument constructor, so context stays
 * null until a caller assigns it.
 */
package app.context;

import android.content.Context;

/**
 * 持有Android上下文的实例的类。
 */
public final class ContextHolder {
    /**
     * 静态单例实例。
     */
    public static volatile ContextHolder instance;
    public Context context;

    public static ContextHolder getInstance() {
        if (instance == null) {
            synchronized (ContextHolder.class) {
                if (instance == null) {
                    instance = new ContextHolder();
                }
            }
        }
        return instance;
    }

    /**
     * 使用给定的上下文创建实例。
     *
     * @param context 要持有的上下文。
     */
    public ContextHolder(Context context) {
        this.context = context;
    }

    public ContextHolder() {
    }

}
