package app.init

import androidx.lifecycle.Lifecycle
import app.log.Logger
import app.pay.VipGate
import com.ixrozo.scanner.StartupActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StartupActivity.startupCoroutine() {
    // This runs on the caller's dispatcher. Only navigation is moved to Main, because it touches
    // the activity.
    VipGate.prepare()
    withContext(Dispatchers.Main) {
        // Navigation is skipped once the activity has been destroyed.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            Logger.log(
                "StartupActivity",
                "网络请求执行完成，跳转首页"
            )
            enterHome()
        }
    }
}

/** The start's coroutine as StartupActivity launches it: [startupCoroutine] on [activity]. */
class StartupCoroutine(private val activity: StartupActivity, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.startupCoroutine()
}
