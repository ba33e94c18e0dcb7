/*
 * Creates a new, empty MutableLiveData on every invocation, usable as a zero-argument function.
 */
package app.help

import androidx.lifecycle.MutableLiveData

object MutableLiveDataFactory : Function0<MutableLiveData<Any?>> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }
}
