/*
 * Sends the OpenEye stream-properties request for a device on behalf of a presenter. The client
 * stores the customer id and presenter once. Each call then builds a request, attaches a listener
 * holding both the request and the presenter, and queues it, so the result comes back through that
 * listener rather than as a return value.
 */
package com.lorvirio.alarmmobile.android.tv.client

import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.request.GetOpenEyeStreamPropertiesRequest
import com.lorvirio.alarmmobile.android.feature.video.svr.webservice.response.GetOpenEyeStreamPropertiesResponse
import com.lorvirio.alarmmobile.android.tv.presenter.OpenEyeVideoPresenter
import com.lorvirio.alarmmobile.android.tv.web.listener.GetOpenEyeStreamPropertiesRequestListener
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener

class OpenEyeVideoClientImpl(
    private val requestProcessor: IRequestProcessor,
    private val selectedCustomerId: Int,
    private val presenter: OpenEyeVideoPresenter
) {
    fun doGetOpenEyeStreamPropertiesRequest(deviceId: Int, width: Int, height: Int) {
        val req =
            GetOpenEyeStreamPropertiesRequest(selectedCustomerId, deviceId, width, height)
        // The listener's declared type differs from the request's generic listener type, so an
        // unchecked cast is needed and is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        req.listener =
            GetOpenEyeStreamPropertiesRequestListener(req, presenter) as RequestListener<GetOpenEyeStreamPropertiesResponse?>
        // The request is only queued here, and the call returns before any response arrives.
        requestProcessor.queueRequest(req)
    }
}
