package com.lorvirio.alarmmobile.core.webservice.client

import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

/**
 * Sends web service requests in order, holding them while paused, and keeps the session token
 * that token requests are sent with.
 */
interface IRequestProcessor {

    var sessionToken: String?

    fun queueRequest(request: BaseRequest<*>)

    fun queueRequestAsFirst(request: BaseRequest<*>)

    /**
     * Sends the given requests right away, then clears the queue and the session.
     */
    fun consumeRequestsAndClear(vararg requests: BaseRequest<*>)

    fun clearQueue()

    fun clearQueueAndSession()

    fun pauseQueue()

    fun restoreQueue()
}
