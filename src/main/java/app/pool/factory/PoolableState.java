package app.pool.factory;

/**
 * A pooled object's state: whether it is back in its pool (released and not yet handed out again).
 */
public final class PoolableState {
    public boolean isReused;
}
