/*
 * Zero-argument function returning a new FactoryProduct on each call; FACTORY is one shared
 * instance.
 */
package app.subscribe.ui

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ObjectFactoryLambda(arity: Int) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any = FactoryProduct()

    companion object {
        val FACTORY = ObjectFactoryLambda(0)
    }
}
