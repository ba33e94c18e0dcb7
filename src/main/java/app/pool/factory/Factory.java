/*
 * Supplies new objects; FactoryPool calls create only when its pool is empty.
 */
package app.pool.factory;

public interface Factory {
    Object create();
}
