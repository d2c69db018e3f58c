/*
 * Describes a camera for continuous playback. Its SpinnerCamera id is computed only from deviceId
 * and recordingDeviceType, so the MAC address, name and aspect ratio never affect the id.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.model

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.createCameraIdentifier
import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.businessobject.StreamProtocolEnum

data class ContinuousCamera(
    val macAddress: String,
    override val name: String,
    val deviceId: Int,
    val streamProtocol: StreamProtocolEnum,
    val recordingDeviceType: RecordingDeviceTypeEnum,
    val aspectRatio: Float,
) : SpinnerCamera(
    id = createCameraIdentifier(deviceId, recordingDeviceType),
    name = name
)
