package com.lorvirio.alarmmobile.android.feature.video.cameragroups.save

import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraGroupItem
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Saves a camera group: a new one (id 0) or the changes to an existing one.
 */
interface SaveCameraGroupClient : AlarmClient {
    fun sendCreateCameraGroupRequest(cameraGroup: CameraGroupItem)
    fun sendUpdateCameraGroupRequest(cameraGroup: CameraGroupItem)
}
