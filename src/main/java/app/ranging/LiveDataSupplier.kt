/*
 * Returns a freshly constructed, empty MutableLiveData on every call.
 */
package app.ranging

import androidx.lifecycle.MutableLiveData

object LiveDataSupplier : () -> MutableLiveData<Any?> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }
}
