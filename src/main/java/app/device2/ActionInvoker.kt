package app.device2

import coroutines.ActionScope

object ActionInvoker {
    /**
     * Runs block at once on the caller's thread; nothing is caught.
     */
    fun runAction(block: (ActionScope) -> Unit, scope: ActionScope) {
        block(scope)
    }
}
