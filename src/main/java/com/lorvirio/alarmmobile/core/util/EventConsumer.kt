package com.lorvirio.alarmmobile.core.util

/**
 * An event waiting in a queue to be handled on the consuming thread.
 */
interface EventConsumer {

    /**
     * Urgent events are handled even while their queue is paused.
     */
    val isUrgent: Boolean

    /**
     * Handles the event, or puts its work back in the queue when [shouldQueue] is true.
     */
    fun consume(shouldQueue: Boolean)
}
