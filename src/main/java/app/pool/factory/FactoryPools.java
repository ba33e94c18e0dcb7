package app.pool.factory;

import androidx.core.util.Pools;

public abstract class FactoryPools {
    // Leaves an instance as it is: these pools hold any type, so there is nothing general to clear.
    public static final Resetter resetter = instance -> { };

    /**
     * size must be positive; every pool made here shares the same resetter instance.
     */
    @SuppressWarnings("unchecked")
    public static FactoryPool create(int size, Factory factory) {
        return new FactoryPool(new Pools.SynchronizedPool(size), factory, resetter);
    }
}
