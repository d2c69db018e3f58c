package com.lorvirio.alarmmobile.android.feature.video.activitymodal.client

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetContinuousCamerasRequest
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetContinuousRecordingEventsV2Request
import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends the camera list and recording-interval requests for the selected customer. The camera's
 * id and recording device type ride along in the extras, where the repository reads them back
 * (Bundle.deviceId(), Bundle.recordingDeviceType()).
 */
class VideoModalCameraClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), VideoModalCameraClient {

    override fun doGetCamerasRequest() {
        queueBaseModelRequest(GetContinuousCamerasRequest(mAlarmApplication.selectedCustomerId))
    }

    override fun doGetContinuousRecordingEvents(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum) {
        queueBaseModelRequest(
            GetContinuousRecordingEventsV2Request(mAlarmApplication.selectedCustomerId, deviceId, recordingDeviceType),
            cameraExtras(deviceId, recordingDeviceType)
        )
    }

    override fun isUpdateRelevant(requestName: String?): Boolean =
        requestName == GetContinuousCamerasRequest::class.java.canonicalName ||
            requestName == GetContinuousRecordingEventsV2Request::class.java.canonicalName
}

/**
 * The extras the video modal's repositories read a response's camera from.
 */
internal fun cameraExtras(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum) = Bundle().apply {
    putInt("KEY_CAMERA_DEVICE_ID", deviceId)
    putInt("KEY_CAMERA_RECORDING_DEVICE_TYPE_VALUE", recordingDeviceType.value)
}
