package app.device2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.delay

object CountdownEmitter {
    // Emits count, count - 1, ..., 0, each after a one second pause.
    suspend fun FlowCollector<Int>.emitCountdown(count: Int) {
        var remaining = count
        // Emits count + 1 values, e.g. 3 gives 3, 2, 1, 0; a negative count emits nothing.
        while (remaining >= 0) {
            delay(1000L)
            emit(remaining)
            remaining--
        }
    }
}
