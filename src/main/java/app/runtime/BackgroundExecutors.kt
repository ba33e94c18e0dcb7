package app.runtime

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A single shared thread, so submitted tasks run one at a time in submission order.
 */
object BackgroundExecutors {
    @JvmField
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    init {
        // The scheduled pool is created but not kept
        Executors.newScheduledThreadPool(1)
    }
}
