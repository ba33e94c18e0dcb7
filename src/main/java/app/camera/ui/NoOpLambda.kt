/*
 * A zero-argument callback that does nothing; instance is shared wherever a callback is required.
 */
package app.camera.ui

import kotlin.jvm.internal.Lambda

class NoOpLambda(arity: Int) : Lambda<Unit>(arity), () -> Unit {
    override fun invoke() {}

    companion object {
        @JvmField
        val instance: NoOpLambda = NoOpLambda(0)
    }
}
