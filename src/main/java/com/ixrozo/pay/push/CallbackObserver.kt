package com.ixrozo.pay.push

import androidx.lifecycle.Observer

/** Hands each value to action (mode tells the observers apart). */
class CallbackObserver<T>(private val mode: Int, private val action: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = action(value)
}
