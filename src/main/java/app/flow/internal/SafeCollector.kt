/*
 * Forwards each emitted value to the wrapped collector, dropping it when that collector is null;
 * releaseIntercepted does nothing.
 */
package app.flow.internal

import app.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

class SafeCollector<T>(val collector: FlowCollector<T>?, val collectContext: CoroutineContext) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector?.emit(value)
    }

    fun releaseIntercepted() {
    }
}
