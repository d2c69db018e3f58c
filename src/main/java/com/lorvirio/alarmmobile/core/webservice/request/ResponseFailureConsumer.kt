package com.lorvirio.alarmmobile.core.webservice.request

import com.lorvirio.alarmmobile.core.util.EventConsumer
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.OffSiteRequestProcessor

/**
 * A failed request waiting in the response queue. Like [ResponseConsumer], it puts the request
 * back on the queue when asked to, and otherwise reports the failure through the request.
 */
class ResponseFailureConsumer<T : Any>(
    private val request: BaseRequest<T>,
    private val throwable: Throwable,
    private val offSiteRequestProcessor: OffSiteRequestProcessor,
    private val requestProcessor: IRequestProcessor
) : EventConsumer {

    override val isUrgent: Boolean
        get() = request.isPassthrough

    override fun consume(shouldQueue: Boolean) {
        if (shouldQueue) {
            requestProcessor.queueRequest(request)
        } else {
            request.handleRequestException(throwable, offSiteRequestProcessor)
        }
    }
}
