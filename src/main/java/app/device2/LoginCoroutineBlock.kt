package app.device2

import app.task.LoginRequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Runs a login request in the launching scope and hands its result to onSuccess on resultContext;
 * a failure goes to the scope's exception handler.
 */
class LoginCoroutineBlock(
    private val resultContext: CoroutineContext,
    private val request: LoginRequestBuilder,
    private val unused: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = request.block?.invoke()
        withContext(resultContext) { request.onSuccess?.invoke(result) }
    }
}
