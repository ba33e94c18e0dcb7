/*
 * Helpers for running work on the shared pool and blocking on task results. submitTask wraps a
 * Callable in a runnable that reports into a new completion holder and returns that holder's task.
 * await2 blocks a background thread until a task completes, then returns its result or throws.
 */
package tasks;

import taskcore.TaskCompletionSource;

import com.google.gson.internal.e_2;
import com.huawei.hmf.tasks.Task;

import taskwait.LatchTaskListener;

import util.CallableRunnable;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class TaskAwaiter {
    public static final e_2 lock = new e_2(7);

    public static Object await2(Task task) throws InterruptedException, ExecutionException {
        // Blocking the main looper thread would freeze the UI, so the call is refused up front.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        }
        if (task.isComplete()) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
        LatchTaskListener latchTaskListener = new LatchTaskListener();
        // The listener is registered for both success and failure, and the thread then waits on
        // its latch before reading the outcome from the task.
        task.addOnSuccessListener(latchTaskListener).addOnFailureListener(latchTaskListener);
        ((CountDownLatch) latchTaskListener.latch).await();
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public static TaskCompletionSource submitTask(Callable callable) {
        e_2 lockRef = lock;
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.instance.executor;
        TaskCompletionHolder taskCompletionHolder = new TaskCompletionHolder();
        try {
            threadPoolExecutor.execute(new CallableRunnable(lockRef, taskCompletionHolder, callable, 2));
        } catch (Exception e) {
            // If the pool rejects the runnable, the error is stored in the task instead of being
            // thrown to the caller.
            taskCompletionHolder.setException(e);
        }
        return taskCompletionHolder.getTask();
    }
}
