package app.ranging

import androidx.lifecycle.MutableLiveData
import app.identify.IdentifyEntryPoint
import dagger.hilt.android.EntryPointAccessors
import app.runtime.AppContextHolder

/**
 * Factory for default values, selected by [kind]:
 * - 0: a new [MutableLiveData]
 * - 1: the list of integers from 80 to 200
 * - else: the storage provided by the [IdentifyEntryPoint] entry point
 */
class ClassifyDefaultsFactory private constructor(
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> MutableLiveData<Any?>()
        // 80..200 includes both ends, giving 121 values.
        1 -> (80..200).toList()
        else -> {
            // The entry point is resolved again on every call; nothing is cached here.
            EntryPointAccessors.fromApplication(AppContextHolder.context, IdentifyEntryPoint::class.java).identifyConfig()
        }
    }

    companion object {
        /** Creates a new [MutableLiveData]. */
        val LIVE_DATA_FACTORY = ClassifyDefaultsFactory(0)

        /** Creates the list 80..200. */
        val RANGE_FACTORY = ClassifyDefaultsFactory(1)

        /** Provides the service storage. */
        val SERVICE_FACTORY = ClassifyDefaultsFactory(2)
    }
}
