package com.lorvirio.alarmmobile.android.feature.video.sdm

// Stand-in for the Nest (Google Smart Device Management) API client: the API can't be reached here.

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.api.AlarmApplication
import java.util.Date

/**
 * Every request to the Nest API fails at once with [ERROR_SERVICE_UNAVAILABLE], reported to the
 * listener for the camera asked about, so callers take their error paths.
 */
class NestApiClientImpl(
    private val listener: BaseNestApiClientListener,
    private val alarmApplication: AlarmApplication
) {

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
