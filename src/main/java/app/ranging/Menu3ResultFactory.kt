package app.ranging

import androidx.lifecycle.MutableLiveData

/**
 * Factory that creates a new, empty [MutableLiveData] on every call.
 * Shared instance: [LIVE_DATA_FACTORY].
 */
class Menu3ResultFactory : () -> MutableLiveData<Any?> {

    /**
     * Each call returns a distinct instance, so callers never share state through this factory.
     */
    override fun invoke(): MutableLiveData<Any?> {
        return MutableLiveData()
    }

    companion object {
        /** Shared instance. */
        val LIVE_DATA_FACTORY = Menu3ResultFactory()
    }
}
