/*
 * Queues the request for one device's signal strength history and claims that request's responses
 * as relevant. It adds to the shared video device settings client, which handles every other
 * request tag.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.client

import androidx.core.os.bundleOf
import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCache
import com.lorvirio.alarmmobile.android.feature.video.settings.client.VideoSettingsDeviceClientImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthHistoryRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

internal class VideoSettingsSignalStrengthClientImpl(application: AlarmApplication,
                                            requestProcessor: IRequestProcessor,
                                            listener: AlarmClient.AlarmClientListener,
                                            cache: VideoSettingsCache,
) : VideoSettingsDeviceClientImpl(
    application,
    requestProcessor,
    listener,
    cache,
), VideoSettingsSignalStrengthClient {
    override fun getSignalStrengthHistory(deviceId: Int) {
        // The customer comes from the application when the call is made, and the bundle carries
        // the same device id under "deviceId" along with the queued request.
        queueBaseModelRequest(
            GetSignalStrengthHistoryRequest(
                mAlarmApplication.selectedCustomerId,
                deviceId,
            ),
            bundleOf(
                "deviceId" to deviceId,
            )
        )
    }

    override fun isUpdateRelevant(requestTag: String?): Boolean {
        // Tags are compared with the canonical name of the request class, and a null tag falls
        // through to the base check.
        return requestTag == GetSignalStrengthHistoryRequest::class.java.canonicalName || super.isUpdateRelevant(requestTag)
    }
}
