/*
 * Supplies a new, empty MutableLiveData on each call; FACTORY is one shared instance of this
 * supplier.
 */
package app.ranging

import androidx.lifecycle.MutableLiveData

class Menu5ResultFactory(arity: Int) : Function0<MutableLiveData<Any?>> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData<Any?>()
    }

    companion object {
        val FACTORY = Menu5ResultFactory(0)
    }
}
