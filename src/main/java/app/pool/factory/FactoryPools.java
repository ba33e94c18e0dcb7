package app.pool.factory;

import callbacks.MultiCallback;

import androidx.core.util.Pools;

public abstract class FactoryPools {
    public static final MultiCallback resetter = new MultiCallback(19);

    /**
     * size must be positive; every pool made here shares the same resetter instance.
     */
    @SuppressWarnings("unchecked")
    public static FactoryPool create(int size, Factory factory) {
        return new FactoryPool(new Pools.SynchronizedPool(size), factory, resetter);
    }
}
