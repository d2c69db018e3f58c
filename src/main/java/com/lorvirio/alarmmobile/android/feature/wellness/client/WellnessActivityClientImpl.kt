/*
 * Implements the wellness activity client on top of AlarmClientImpl's queueing. Each call builds a
 * WellnessActivityRequest through the request builder and queues it with the given listener.
 * Update notifications are filtered down to that one request class. The builder defaults to
 * WellnessRequestBuilderImpl, and callers may supply another.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.client

import com.lorvirio.alarmmobile.android.feature.wellness.webservice.request.WellnessActivityRequest
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessActivityResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import java.util.Date

public class WellnessActivityClientImpl public constructor(
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    alarmClientListener: AlarmClient.AlarmClientListener?,
    requestBuilder: WellnessRequestBuilder = WellnessRequestBuilderImpl()
) : AlarmClientImpl(application, requestProcessor, alarmClientListener),
    WellnessActivityClient {
    private val requestBuilder: WellnessRequestBuilder
    
    public override fun isUpdateRelevant(requestClassName: String?): Boolean {
        // Matches on the exact canonical class name, so a null name or any other request class
        // gives false.
        return requestClassName == WellnessActivityRequest::class.java.canonicalName
    }
    
    public override fun doWellnessActivityRequest(
        id: Int,
        requestedDate: Date,
        listener: BaseModelRequestListener<GetWellnessActivityResponse>?
    ) {
        // The request is built at call time, so every call queues a new request. The listener may
        // be null.
        queueBaseModelRequest(requestBuilder.buildWellnessActivityRequest(id, requestedDate), listener)
    }
    
    init {
        this.requestBuilder = requestBuilder
    }
}
