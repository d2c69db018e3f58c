/*
 * Declares the two list fetches, cameras and doorbell cameras, that the presenter triggers.
 */
package com.lorvirio.alarmmobile.android.feature.video.cameragroups.single

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface SingleCameraGroupClient : AlarmClient {
    fun sendGetCameraListRequest()

    fun sendGetDoorbellCameraListRequest()
}
