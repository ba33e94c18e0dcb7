/*
 * Gives a shared one-argument function that only checks its argument is a non-null String and
 * returns Unit.
 */
package app.subscribe.ui

import kotlin.jvm.internal.Lambda

/**
 * 接收一个字符串参数且不做任何事的函数对象，通过 [INSTANCE] 单例复用。
 */
class NoOpStringFunction(i: Int) : Function1<Any?, Any?>, Lambda<Any?>(i) {
    override fun invoke(p: Any?): Any? {
        p as String
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = NoOpStringFunction(1)
    }
}
