/*
 * Network client for the peek-in step. It queues signal-strength and network-info requests for the
 * currently selected customer and a given device. It treats only those two request types as
 * relevant updates.
 */
package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.presenter

import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.request.GetNetworkInfoRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class PostInstallationStepPeekInClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener,
) : AlarmClientImpl(application, requestProcessor, listener), PostInstallationStepPeekInClient {
    /**
     * Canonical names of the two request classes queued below; isUpdateRelevant matches request
     * names against these exact strings.
     */
    private val relevantRequests = listOf(
        GetSignalStrengthRequest::class.java.canonicalName,
        GetNetworkInfoRequest::class.java.canonicalName,
    )

    /**
     * Tells the client if we are looking for updates to [requestName].
     */
    override fun isUpdateRelevant(requestName: String?): Boolean {
        // A null or any other name returns false, since the list holds only these two class names.
        return relevantRequests.contains(requestName)
    }

    override fun doRequestSignalStrength(deviceId: Int) {
        queueBaseModelRequest(GetSignalStrengthRequest(mAlarmApplication.selectedCustomerId, deviceId))
    }

    override fun doRequestNetworkInfo(deviceId: Int) {
        queueBaseModelRequest(GetNetworkInfoRequest(mAlarmApplication.selectedCustomerId, deviceId))
    }
}
