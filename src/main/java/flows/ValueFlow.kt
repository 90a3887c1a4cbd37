package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold stream of values (a kotlinx Flow), collected by a [ValueCollector].
 */
typealias ValueFlow = Flow<Any?>

/**
 * Receives the values a [ValueFlow] emits.
 */
typealias ValueCollector = FlowCollector<Any?>
