/*
 * Declares the requests the doorbell stream manager sends: a paged doorbell camera list, a live
 * stream start and a stream end.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.businessobject.LiveVideoDeviceEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface DoorbellStreamManagerClient : AlarmClient {
    fun sendGetDoorbellCameraListRequest(currentTimestamp: Long, currentPage: Int, pageSize: Int): Bundle

    /**
     * mac defaults to null, and overrides inherit that default.
     */
    fun sendGetLiveVideoStreamRequest(timestamp: Bundle, cameraId: Int, deviceType: LiveVideoDeviceEnum, mac: String? = null)

    fun sendEndLiveStreamRequest(sessionId: Int, deviceType: LiveVideoDeviceEnum)
}
