/*
 * Empties a pooled List on release; any other type throws ClassCastException.
 */
package app.pool.factory;

import java.util.List;

/**
 * 从列表中移除所有存储的项，以准备重新使用。
 */
public final class ListResetter implements Resetter {
    @Override
    public void reset(Object instance) {
        ((List<?>) instance).clear();
    }
}
