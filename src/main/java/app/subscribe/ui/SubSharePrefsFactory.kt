package app.subscribe.ui

import com.base.subscribe.sp.SubSharePrefs
import kotlin.jvm.internal.Lambda

/**
 * 无捕获的 Function0 工厂：每次 `invoke()` 返回新建的 [SubSharePrefs]，通过 [INSTANCE] 单例复用。
 */
class SubSharePrefsFactory(i: Int) : Function0<Any?>, Lambda<Any?>(i) {
    /**
     * Every call builds a new SubSharePrefs; nothing is cached in this factory.
     */
    override fun invoke(): Any? = SubSharePrefs()

    companion object {
        @JvmField
        val INSTANCE = SubSharePrefsFactory(0)
    }
}
