/*
 * Wraps an androidx Pools pool so that a miss on acquire falls back to the Factory. For Poolable
 * objects, the state's isReused flag is cleared on acquire and set on release. Every released
 * object passes through the Resetter before it is offered back to the pool.
 */
package app.pool.factory;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPool implements Pools.Pool {
    private static final String TAG = "FactoryPools";
    public final Pools.Pool pool;
    public final Factory factory;
    public final Resetter resetter;

    public FactoryPool(Pools.SynchronizedPool pool, Factory factory, Resetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }


    @Override
    public Object acquire() {
        Object result = pool.acquire();
        if (result == null) {
            result = factory.create();
            if (Log.isLoggable(TAG, Log.VERBOSE)) {
                Log.v(TAG, "Created new " + result.getClass());
            }
        }
        if (result instanceof Poolable) {
            ((Poolable) result).getState().isReused = false;
        }
        return result;
    }

    @Override
    public boolean release(Object instance) {
        if (instance instanceof Poolable) {
            ((Poolable) instance).getState().isReused = true;
        }
        resetter.reset(instance);
        // Returns the wrapped pool's answer, which is false when the pool is full; the instance
        // has been reset either way.
        return pool.release(instance);
    }
}
