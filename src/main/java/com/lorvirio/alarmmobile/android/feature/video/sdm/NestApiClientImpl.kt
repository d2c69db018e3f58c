package com.lorvirio.alarmmobile.android.feature.video.sdm

// Stand-in for the Nest (Google Smart Device Management) API client: the API can't be reached here.

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.api.AlarmApplication
import java.util.Date

/**
 * Every request to the Nest API fails at once with [ERROR_SERVICE_UNAVAILABLE], reported to the
 * listener for the camera asked about, so callers take their error paths. A traits request answers
 * that the camera is offline, since the API can't be reached to say otherwise.
 */
class NestApiClientImpl(
    private val listener: BaseNestApiClientListener,
    private val alarmApplication: AlarmApplication
) : NestApiClient {

    override fun doGetDeviceTraits(camera: CameraMemberModel) {
        (listener as? NestStreamApiClientListener)
            ?.onNestConnectivityStatusResponse(camera, DeviceTrait.ConnectivityStatusEnum.OFFLINE, false)
            ?: listener.onNestErrorReceived(camera, ERROR_SERVICE_UNAVAILABLE)
    }

    override fun doGenerateWebRTCStreamRequest(camera: CameraMemberModel, sdpOffer: String) {
        listener.onNestErrorReceived(camera, ERROR_SERVICE_UNAVAILABLE)
    }

    override fun doStopWebRTCStreamRequest(camera: CameraMemberModel, mediaSessionId: String?) {
        listener.onNestErrorReceived(camera, ERROR_SERVICE_UNAVAILABLE)
    }

    override fun doStartTalkBackRequest(camera: CameraMemberModel, mediaSessionId: String?) {
        listener.onNestErrorReceived(camera, ERROR_SERVICE_UNAVAILABLE)
    }

    override fun doStopTalkBackRequest(camera: CameraMemberModel, mediaSessionId: String?) {
        listener.onNestErrorReceived(camera, ERROR_SERVICE_UNAVAILABLE)
    }

    fun doGetClipEventHistory(startDate: Date?, endDate: Date?, camera: CameraMemberModel) {
        listener.onNestErrorReceived(camera, ERROR_SERVICE_UNAVAILABLE)
    }

    companion object {
        /**
         * The HTTP status of a service that is not available.
         */
        const val ERROR_SERVICE_UNAVAILABLE = 503
    }
}
