/*
 * Stores each received string in the shared Ref.ObjectRef so the caller can read it after
 * invocation; every mode value behaves the same.
 */
package app.subscribe.ui

import kotlin.jvm.internal.Ref

class RefStringSetter(
    private val mode: Int,
    private val ref: Ref.ObjectRef<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        when (this.mode) {
            0 -> this.ref.element = value
            1 -> this.ref.element = value
            2 -> this.ref.element = value
            3 -> this.ref.element = value
            else -> this.ref.element = value
        }
    }
}
