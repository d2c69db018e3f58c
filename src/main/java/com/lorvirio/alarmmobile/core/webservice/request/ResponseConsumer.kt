/*
 * Holds a reply that has already been extracted, so an event dispatcher can deliver it later or
 * send the request back to the queue. consume(true) requeues the original request on the request
 * processor. consume(false) runs the request's completion and outage logic and passes any
 * Throwable to its handleRequestException. Urgency mirrors the request's isPassthrough.
 */
package com.lorvirio.alarmmobile.core.webservice.request

import com.lorvirio.alarmmobile.core.util.EventConsumer
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.OffSiteRequestProcessor
import okhttp3.Response

class ResponseConsumer<out T : Any>(
        private val request: BaseRequest<T>,
        private val okhttpResponse: Response,
        private val extractedResponse: T?,
        private val offSiteRequestProcessor: OffSiteRequestProcessor,
        private val requestProcessor: IRequestProcessor
) : EventConsumer {

    override val isUrgent: Boolean
        get() = request.isPassthrough

    override fun consume(shouldQueue: Boolean) {
        if (shouldQueue) {
            requestProcessor.queueRequest(request)
        } else {
            try {
                request.notifyHttpRequestComplete(okhttpResponse, extractedResponse, offSiteRequestProcessor)
            } catch (t: Throwable) {
                request.handleRequestException(t, offSiteRequestProcessor)
            }
        }
    }
}
