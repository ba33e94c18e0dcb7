package observer

import androidx.lifecycle.Observer

/** A LiveData observer handing each value to [callback]; [mode] names the caller's site. */
class ObserverAdapter<T>(val mode: Int, private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = callback(value)
}
