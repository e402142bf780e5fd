/*
 * Runs a flow's emission block with a SafeCollector that wraps the caller's collector and the
 * current coroutine context. The finally step releases the collector after the block returns or
 * throws.
 */
package app.flow

import app.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

public abstract class AbstractFlow<T> public constructor() : Flow<T> {

    final override suspend fun collect(collector: FlowCollector<T>) {
        // The wrapper is built from the collecting coroutine's own context, so each collect call
        // gets a fresh SafeCollector.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            // Runs the flow's block against the safe collector
            (this as SafeFlow<T>).block.invoke(safeCollector)
        } finally {
            // Runs on both normal completion and exceptions, so the collector is released even
            // when the block fails.
            safeCollector.releaseIntercepted()
        }
    }
}
