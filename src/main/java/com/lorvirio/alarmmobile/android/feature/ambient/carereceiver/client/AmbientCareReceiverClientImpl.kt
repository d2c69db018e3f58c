/*
 * Each call builds one UpdateAmbientDevicePropertiesRequest for the given customer, tags it with
 * this phone's device id and hands it to the request processor. Nothing is kept between calls. The
 * processor defaults to a new RequestProcessor unless the caller passes one.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request.UpdateAmbientDevicePropertiesRequest
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response.AmbientDevicePropertyItem
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Queues the reports with the app's request queue; the replies go to whoever listens for them.
 */
class AmbientCareReceiverClientImpl(
    private val alarmApplication: AlarmApplication,
    private val requestProcessor: IRequestProcessor = RequestProcessor()
) : AmbientCareReceiverClient {

    override fun doUpdateAmbientDevicePropertiesRequest(customerId: Int, properties: List<AmbientDevicePropertyItem>) {
        // A null device id becomes "", so the request is still built and queued.
        val request = UpdateAmbientDevicePropertiesRequest(
            customerId, VersionUtils.getDeviceUid(alarmApplication).orEmpty(), properties
        )
        // The listener is attached before queueing, so it is in place when the reply comes back.
        request.listener = BaseModelRequestListener(request, alarmApplication)
        requestProcessor.queueRequest(request)
    }
}
