package com.lorvirio.alarmmobile.android.feature.activityhistory.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Client for the action sheet that links a panel device to a camera.
 */
interface AssociateDeviceActionSheetClient : AlarmClient {
    /**
     * Associates a panel device to a continuous streaming camera.
     *
     * @param eventDeviceId Panel device id.
     * @param selectedCameraIdentifier Identifier of the selected camera.
     */
    fun doAssociateDeviceWithVideoDeviceRequest(eventDeviceId: Int, selectedCameraIdentifier: Int)
}
