package com.lorvirio.alarmmobile.android.feature.activityhistory.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Client calls behind the timeline action sheet: listing cameras and looking up a device's primary
 * video device.
 */
interface TimelineActionSheetClient : AlarmClient {
    /**
     * Fetches a list of all continuous streaming & SVR cameras
     */
    fun doGetContinuousCamerasRequest()

    /**
     * Fetches the primary associated video device id of the given device.
     *
     * @param deviceId The alm device id.
     */
    fun doGetPrimaryAssociatedVideoDeviceIdRequest(deviceId: Int)
}
