/*
 * Queues the settings requests through the base client. isUpdateRelevant answers true only for the
 * three request classes it names, and this class queues just two of them itself.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.client

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request.GetAmbientCareReceivingSettingsRequest
import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.request.UpdateAmbientCareReceiverPermissionsRequest
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.RegisterGeoDeviceRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Besides its own requests, the settings hear the reply to the sharing choices that
 * [com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager] sends.
 */
class AmbientSettingsClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), AmbientSettingsClient {

    /**
     * The name is compared with canonical class names, so a null name or any other request gives
     * false. Any new request added here also needs its class in this set.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean = requestName in setOf(
        GetAmbientCareReceivingSettingsRequest::class.java.canonicalName,
        RegisterGeoDeviceRequest::class.java.canonicalName,
        UpdateAmbientCareReceiverPermissionsRequest::class.java.canonicalName
    )

    override fun doGetAmbientCareReceivingSettingsRequest(customerId: Int, careReceiverId: Int) {
        // Builds the request from the two ids and queues it. Nothing is returned, because the
        // result arrives later as a reply.
        queueBaseModelRequest(GetAmbientCareReceivingSettingsRequest(customerId, careReceiverId))
    }

    override fun doRegisterGeoDevice(customerId: Int, phoneDescription: String) {
        queueBaseModelRequest(RegisterGeoDeviceRequest(customerId, phoneDescription))
    }
}
