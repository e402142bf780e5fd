/*
 * Implements FlowCollector, but both emit and onSubscription end by throwing NullPointerException.
 * onSubscription first builds a SafeCollector with a null downstream and releases it in a finally
 * block.
 */
package app.flow

import app.flow.internal.SafeCollector
import kotlin.coroutines.coroutineContext

class SubscribedFlowCollector<T> internal constructor() : FlowCollector<T> {
    override suspend fun emit(value: T) {
        throw NullPointerException()
    }

    suspend fun onSubscription() {
        val collector = SafeCollector<T>(null, coroutineContext)
        try {
            throw NullPointerException()
        } finally {
            collector.releaseIntercepted()
        }
    }
}
