/*
 * A flow pushes values into a collector's suspending emit; SafeFlow keeps its producer block.
 */
package app.flow

interface FlowCollector<in T> {
    suspend fun emit(value: T)
}

interface Flow<out T> {
    suspend fun collect(collector: FlowCollector<T>)
}

class SafeFlow<T>(val block: suspend FlowCollector<T>.() -> Unit) : AbstractFlow<T>()
