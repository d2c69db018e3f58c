/*
 * Implements the wellness behavior client over AlarmClientImpl. Each call builds a
 * WellnessBehaviorRequest through the request builder (WellnessRequestBuilderImpl by default) and
 * queues it. Only updates for that request class are treated as relevant.
 */
package com.lorvirio.alarmmobile.android.feature.wellness.client

import com.lorvirio.alarmmobile.android.feature.wellness.webservice.request.WellnessBehaviorRequest
import com.lorvirio.alarmmobile.android.feature.wellness.webservice.response.GetWellnessBehaviorResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

public class WellnessBehaviorClientImpl public constructor(
    application: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    alarmClientListener: AlarmClient.AlarmClientListener?,
    requestBuilder: WellnessRequestBuilder = WellnessRequestBuilderImpl()
) : AlarmClientImpl(application, requestProcessor, alarmClientListener),
    WellnessBehaviorClient {
    private val requestBuilder: WellnessRequestBuilder
    
    public override fun isUpdateRelevant(requestClassName: String?): Boolean {
        // Exact comparison, so a null name or another class, including WellnessActivityRequest,
        // returns false.
        return requestClassName == WellnessBehaviorRequest::class.java.canonicalName
    }
    
    public override fun doWellnessBehaviorRequest(
        sensorId: Int,
        listener: BaseModelRequestListener<GetWellnessBehaviorResponse>?
    ) {
        // The ID passed in becomes the interface's deviceID argument. A fresh request is built and
        // queued on every call.
        queueBaseModelRequest(requestBuilder.buildWellnessBehaviorRequest(sensorId), listener)
    }
    
    init {
        // Set once here, so the same builder serves every request for the client's lifetime.
        this.requestBuilder = requestBuilder
    }
}
