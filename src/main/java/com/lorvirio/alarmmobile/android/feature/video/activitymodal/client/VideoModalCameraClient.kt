package com.lorvirio.alarmmobile.android.feature.video.activitymodal.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum

/**
 * Sends the video modal's camera list and recording-interval requests.
 */
interface VideoModalCameraClient : AlarmClient {
    fun doGetCamerasRequest()
    fun doGetContinuousRecordingEvents(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum)
}
