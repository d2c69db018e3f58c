/*
 * Connects OkHttp's asynchronous callback to a blocking queue of event consumers. Each outcome of
 * a call is wrapped in a consumer that carries the request and both request processors, then
 * offered to the queue for whatever drains it. Network failures and any error raised while
 * extracting the response both become failure consumers, so every outcome reaches the queue as a
 * consumer.
 */
package com.lorvirio.alarmmobile.core.webservice.request

import com.lorvirio.alarmmobile.core.util.EventConsumer
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.OffSiteRequestProcessor

import java.io.IOException
import java.util.concurrent.BlockingQueue

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Simple [Callback] implementation that simply delegates to [response consumers][EventConsumer]
 */
class AsyncRequestCallback<T : Any>(
        private val request: BaseRequest<T>,
        private val responseQueue: BlockingQueue<EventConsumer>,
        private val offSiteRequestProcessor: OffSiteRequestProcessor,
        private val requestProcessorKt: IRequestProcessor
) : Callback
{
    override fun onFailure(call: Call, e: IOException)
    {
        responseQueue.offer(ResponseFailureConsumer(request, e, offSiteRequestProcessor, requestProcessorKt))
    }

    override fun onResponse(call: Call, response: Response)
    {
        try
        {
            // The body is extracted and the response closed here, on OkHttp's callback thread,
            // before the consumer is queued.
            responseQueue.offer(ResponseConsumer(
                request, response, request.extractAndCloseResponse(response), offSiteRequestProcessor, requestProcessorKt))
        }
        catch (t: Throwable)
        {
            // Catching Throwable turns any error from extractAndCloseResponse into a failure
            // consumer instead of letting it escape into OkHttp's dispatcher.
            responseQueue.offer(ResponseFailureConsumer(request, t, offSiteRequestProcessor, requestProcessorKt))
        }
    }
}
