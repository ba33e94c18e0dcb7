/*
 * Creates a fresh, empty ArrayList on every call, for use as a pool's Factory.
 */
package app.pool.factory;

import java.util.ArrayList;

/**
 * 为对象池提供ArrayList创建支持的工厂实现。
 */
public final class ListFactory implements Factory {
    /**
     * 返回一个新的ArrayList，用于对象池。
     */
    @Override
    public Object create() {
        return new ArrayList<>();
    }
}
