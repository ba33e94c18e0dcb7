/*
 * Calls the given block with the given scope and returns nothing.
 */
package app.device2

object ActionInvoker {
    fun <ActionScope> runAction(block: (ActionScope) -> Unit, scope: ActionScope) {
        block(scope)
    }
}
