package flowinternal

import flows.ValueCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

/**
 * Hands the values a flow's block emits on to the collector, checking that each emission comes
 * from the coroutine the flow is collected in (a flow may not switch context while it emits), and
 * not after the collection ended.
 */
class CheckedCollector(private val collector: ValueCollector, private val collectContext: CoroutineContext) : ValueCollector {

    private var released = false

    override suspend fun emit(value: Any?) {
        check(!released) { "Flow emitted a value after its collection ended" }
        val emitContext = coroutineContext
        check(emitContext[kotlinx.coroutines.Job] === collectContext[kotlinx.coroutines.Job]) {
            "Flow invariant is violated: emission from another coroutine is detected"
        }
        collector.emit(value)
    }

    /**
     * Ends the collection; later emissions fail.
     */
    fun releaseIntercepted() {
        released = true
    }
}
