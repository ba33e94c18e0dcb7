/*
 * Callback that receives the Task when it completes.
 */
package tasks;

import com.huawei.hmf.tasks.Task;

public interface OnCompleteListener {
    void onComplete(Task task);
}
