package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext

/**
 * Base class for operators that collect an upstream [flow] and can fuse with a channel-based [ChannelFlow].
 */
internal abstract class ChannelFlowOperator<S, T>(
    @JvmField protected val flow: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    // upstream.collect { ... }
    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    /**
     * Any other case, including a non-optional capacity or a different dispatcher, uses the
     * channel path.
     */
    override suspend fun collect(collector: FlowCollector<T>) {
        // fast-path -- no channel is needed when the buffer capacity is optional
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            // The caller's context; the operator's own context is merged into it below.
            val collectContext = coroutineContext
            // fast-path #2 -- compute combined context correctly
            val newContext = collectContext.newCoroutineContext(context)
            // Merging changed nothing, so upstream runs directly in the caller with no channel and
            // no context switch.
            if (newContext == collectContext) return flowCollect(collector)
            // Only non-dispatcher elements differ, so no thread change is needed and the switch
            // can happen without dispatching.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                return collectWithContextUndispatched(collector, newContext)
            }
        }
        // slow-path -- use channel
        return super.collect(collector)
    }

    /**
     * On the channel path, upstream values are sent into the producer's channel.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) =
        flowCollect(SendingCollector(scope)) // use sending collector

    // runs flowCollect in newContext without dispatching, while emitting in the caller's context
    private suspend fun collectWithContextUndispatched(collector: FlowCollector<T>, newContext: CoroutineContext) {
        // coroutineContext here is still the caller's, captured before the switch into newContext.
        withContextUndispatched(newContext, collector.withUndispatchedContextCollector(coroutineContext),
            block = { flowCollect(it) }
        )
    }

    override fun toString(): String = "$flow -> ${super.toString()}"
}
