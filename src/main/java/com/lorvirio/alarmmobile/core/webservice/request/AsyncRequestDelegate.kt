package com.lorvirio.alarmmobile.core.webservice.request

import com.lorvirio.alarmmobile.core.webservice.client.OffSiteRequestProcessor
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * [Callback] that completes a request on OkHttp's thread: the extracted response goes straight
 * to the request's listener, and failures through the request's failure handling.
 */
class AsyncRequestDelegate<T : Any>(
    private val request: BaseRequest<T>,
    private val offSiteRequestProcessor: OffSiteRequestProcessor
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        request.handleRequestException(e, offSiteRequestProcessor)
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            request.notifyHttpRequestComplete(response, request.extractAndCloseResponse(response), offSiteRequestProcessor)
        } catch (t: Throwable) {
            request.handleRequestException(t, offSiteRequestProcessor)
        }
    }
}
