/*
 * Broadcasts published events to every collector of events without suspending the publisher.
 */
package com.velrolia.sdk_core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class EventHandler {
    /**
     * With two buffer slots and DROP_OLDEST, tryEmit never fails, and slow collectors lose the
     * oldest events.
     */
    private val eventFlow = MutableSharedFlow<Event>(extraBufferCapacity = 2, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: Flow<Event> = eventFlow

    fun publish(event: Event) {
        eventFlow.tryEmit(event)
    }
}
