/*
 * Base class giving every subclass one fixed resourceId.
 */
package app.documentlist;

/**
 * 持有资源 id 的基类。
 */
public abstract class LayoutHolder {
    public final int resourceId;

    public LayoutHolder() {
        this.resourceId = 2131427489;
    }

}
