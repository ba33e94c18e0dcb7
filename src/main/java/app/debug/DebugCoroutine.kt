package app.debug

import debug.clearVipCoroutine
import kotlinx.coroutines.CoroutineScope

/** The debug screen's jobs by [kind]: 2 clears the VIP state. */
class DebugCoroutine(private val kind: Int, private val continuation: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> clearVipCoroutine()
        }
    }
}
