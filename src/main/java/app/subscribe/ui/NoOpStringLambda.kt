/*
 * One-argument String function that ignores its input; NO_OP is a shared instance.
 */
package app.subscribe.ui

import kotlin.jvm.internal.Lambda

class NoOpStringLambda(arity: Int) : Lambda<Unit>(arity), Function1<String, Unit> {

    override fun invoke(p: String) {
    }

    companion object {
        val NO_OP = NoOpStringLambda(1)
    }
}
