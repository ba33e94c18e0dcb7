/*
 * Supplies fresh empty containers on demand: each shared instance is a no-argument function whose
 * fixed kind picks, per call, a new ArrayList, HashMap or MutableLiveData.
 */
package app.factory

import androidx.lifecycle.MutableLiveData
import java.util.ArrayList
import java.util.HashMap

internal class CollectionFactory private constructor(
    private val kind: Int,
) : Function0<Any?> {
    /**
     * Every call builds a new object, so callers never share state; any kind other than 0 or 1
     * yields an empty MutableLiveData.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ArrayList<Any?>()
        1 -> HashMap<Any?, Any?>()
        2 -> MutableLiveData<Any?>()
        3 -> MutableLiveData<Any?>()
        else -> MutableLiveData<Any?>()
    }

    companion object {
        val listFactory = CollectionFactory(0)
        val mapFactory = CollectionFactory(1)
        val liveDataFactory = CollectionFactory(2)
        val defaultLiveDataFactory = CollectionFactory(3)
    }
}
