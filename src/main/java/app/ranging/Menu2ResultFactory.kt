/*
 * Factory that returns a new empty MutableLiveData on each call, with one shared instance in the
 * companion object.
 */
package app.ranging

import androidx.lifecycle.MutableLiveData

internal class Menu2ResultFactory : () -> MutableLiveData<Any?> {

    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }

    companion object {
        val instance = Menu2ResultFactory()
    }
}
