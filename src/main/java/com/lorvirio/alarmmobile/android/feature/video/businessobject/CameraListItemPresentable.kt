package com.lorvirio.alarmmobile.android.feature.video.businessobject

import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem

/**
 * What a doorbell page shows of one camera: its name, thumbnail and recording button, and the
 * battery overlay icon and colour (-1 for none).
 */
class CameraListItemPresentable(
    cameraListItem: CameraListItem,
    val stateOfChargeIcon: Int,
    val stateOfChargeIconColor: Int
) {
    val deviceId: Int = cameraListItem.deviceId
    val macAddress: String = cameraListItem.macAddress
    val cameraDescription: String = cameraListItem.cameraDescription
    val hasLiveVideoFrameThumbnailUrl: Boolean = cameraListItem.hasLiveVideoFrameThumbnailUrl()
    val liveVideoFrameThumbnailUrl: String = cameraListItem.liveVideoFrameThumbnailUrl
    val hasRecordingDevice: Boolean = cameraListItem.hasRecordingDevice
}
