package app.push

import androidx.lifecycle.Observer

/**
 * An Observer that hands each value to [fn]; [kind] names the screen that made it.
 */
class FunctionObserver(val kind: Int, private val fn: Function1<*, *>) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        (fn as (Any?) -> Any?).invoke(value)
    }
}
