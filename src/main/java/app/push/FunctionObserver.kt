package app.push

import androidx.lifecycle.Observer

/**
 * A LiveData observer that hands each value to [block]; [kind] names the caller's use
 * (2 scan-screen crop mode, 5 identify results).
 */
class FunctionObserver<T>(@JvmField val kind: Int, private val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
