/*
 * Clears an object's contents before FactoryPool offers it back to its pool.
 */
package app.pool.factory;

public interface Resetter {
    void reset(Object instance);
}
