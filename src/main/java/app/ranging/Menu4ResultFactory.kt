/*
 * Factory object that returns a new, empty LiveData of any value on each call.
 */
package app.ranging

import androidx.lifecycle.MutableLiveData

object Menu4ResultFactory : Function0<MutableLiveData<Any?>> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData<Any?>()
    }
}
