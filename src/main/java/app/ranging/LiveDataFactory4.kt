package app.ranging

import androidx.lifecycle.MutableLiveData

/**
 * arity is ignored, and each call returns a new, empty MutableLiveData.
 */
class LiveDataFactory4(arity: Int) : Function0<MutableLiveData<Any?>> {
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData<Any?>()
    }

    companion object {
        val FACTORY = LiveDataFactory4(0)
    }
}
