/*
 * Singleton holding a thread pool sized from TaskConfig, together with the scheduler taken from
 * TaskConfig.instance.
 */
package tasks;

import taskcore.TaskConfig;

import support.ExecutorConfig;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public static final ExecutorHolder instance = new ExecutorHolder();
    public final ThreadPoolExecutor executor;
    public final ExecutorConfig scheduler;

    public ExecutorHolder() {
        TaskConfig taskConfig = TaskConfig.instance;
        this.scheduler = TaskConfig.instance.scheduler;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // The queue is unbounded, so the pool never grows beyond its core size; extra tasks wait
        // in the queue instead.
        LinkedBlockingQueue linkedBlockingQueue = new LinkedBlockingQueue();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(TaskConfig.corePoolSize, TaskConfig.maxPoolSize, 1L, timeUnit, linkedBlockingQueue);
        // Core threads also end after one idle second, so an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        this.executor = threadPoolExecutor;
    }
}
