/*
 * Implements IRequestProcessor with every operation empty, so queued requests are dropped and
 * queue or session calls have no effect.
 */
package com.lorvirio.alarmmobile.android.singleton

import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

class NoRequestProcessor : IRequestProcessor {
    override fun queueRequest(request: BaseRequest<*>) {}
    override fun queueRequestAsFirst(request: BaseRequest<*>) {}
    override fun consumeRequestsAndClear(vararg requests: BaseRequest<*>) {}
    override fun clearQueueAndSession() {}
    /**
     * The getter always returns the same fixed value and the setter discards its argument, so a
     * token never persists.
     */
    override var sessionToken: String?
        get() = ""
        set(sessionToken) {}
    override fun pauseQueue() {}
    override fun clearQueue() {}
    override fun restoreQueue() {}
}
