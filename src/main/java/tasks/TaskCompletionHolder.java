/*
 * Owns one TaskCompletionSource and forwards result and exception calls to it, so producers
 * complete the same task that getTask hands to consumers.
 */
package tasks;

import taskcore.TaskCompletionSource;

public final class TaskCompletionHolder {
    public final TaskCompletionSource taskSource = new TaskCompletionSource();

    public final TaskCompletionSource getTask() {
        return this.taskSource;
    }

    public final void setException(Exception exception) {
        this.taskSource.setException(exception);
    }

    public final void setResult(Object result) {
        this.taskSource.setResult(result);
    }
}
