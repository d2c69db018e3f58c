/*
 * Registers the phone as the customer's geo device from the onboarding welcome page. The register
 * request's type is the only update this client accepts, matched by canonical name.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.ambientonboard.client

import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.RegisterGeoDeviceRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AmbientWelcomeClientImpl(
    alarmApplication: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?
) : AlarmClientImpl(alarmApplication, requestProcessor, listener), AmbientWelcomeClient {

    override fun isUpdateRelevant(typeName: String?): Boolean =
        typeName == RegisterGeoDeviceRequest::class.java.canonicalName

    override fun doRegisterGeoDevice(customerId: Int, phoneDescription: String) {
        // This is the same request as the onboarding client's doRegisterGeoDevice, built from the
        // same two values.
        queueBaseModelRequest(RegisterGeoDeviceRequest(customerId, phoneDescription))
    }
}
