package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope

// A scope on the main dispatcher whose job is a supervisor, as kotlinx-coroutines' MainScope().
fun newScope(): CoroutineScope {
    // A null parent gives the scope a root job that is not a child of any other job.
    val job = SupervisorJob(null)
    // 确保调度器已初始化
    val dispatcher = Dispatchers.Main
    return CoroutineScope(job + dispatcher)
}

suspend fun <R> withScope(block: suspend CoroutineScope.() -> R): R =
    coroutineScope(block)
