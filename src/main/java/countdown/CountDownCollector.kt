package countdown

import kotlinx.coroutines.flow.FlowCollector

/** Receives the seconds left of a countdown. */
typealias CountDownCollector = FlowCollector<Int>
