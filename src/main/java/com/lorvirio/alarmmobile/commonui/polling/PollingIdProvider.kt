package com.lorvirio.alarmmobile.commonui.polling

/**
 * Gives the ids of the items that are being polled for a pending change.
 */
interface PollingIdProvider {
    fun getPollingIds(): Set<Int>

    fun isPolling(): Boolean

    fun isPollingForId(id: Int): Boolean
}
