package app.pool.factory;

/**
 * 由工厂池处理的可缓冲对象。
 */
public interface Poolable {

    /**
     * @return 此对象的池状态。
     */
    PoolableState getState();
}
