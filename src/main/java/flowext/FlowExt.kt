package flowext

import app.log.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

/** The flow with its failures logged instead of thrown into the collector's scope. */
fun <T> Flow<T>.wrapFlow(): Flow<T> = catch { Logger.error("Flow", it.toString()) }
