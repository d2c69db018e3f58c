/*
 * Declares the requests for one camera's stream properties (RTSP or OpenEye) and for its playback
 * properties. Each request names the camera by device id and recording device type.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum

/**
 * Sends the video modal's stream and playback property requests for one camera.
 */
interface VideoModalStreamClient : AlarmClient {
    fun doGetCameraRstpPropertiesRequest(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum)
    fun doGetOpenEyeStreamPropertiesRequest(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum)
    fun doGetCameraPlaybackPropertiesRequest(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum)
}
