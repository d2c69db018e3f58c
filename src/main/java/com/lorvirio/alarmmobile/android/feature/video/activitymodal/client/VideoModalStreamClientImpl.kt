/*
 * Queues the stream and playback property requests for one camera of the selected customer. Each
 * request carries extras naming that camera, so its response can be tied back to the camera.
 * isUpdateRelevant limits the updates this client accepts to these three request types.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.client

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetCameraPlaybackPropertiesRequest
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetOpenEyeStreamPropertiesV2Request
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetRtspStreamPropertiesRequest
import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends one camera's RTSP/OpenEye stream property and playback property requests; the camera
 * rides along in the extras for StreamPropertiesRepository.
 */
class VideoModalStreamClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), VideoModalStreamClient {

    /**
     * The customer id is read at call time, so the request goes to whichever customer is selected
     * then. The extras carry the same deviceId and type as the request; for example, deviceId 42
     * becomes KEY_CAMERA_DEVICE_ID = 42, stored beside the type's int value.
     */
    override fun doGetCameraRstpPropertiesRequest(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum) {
        queueBaseModelRequest(
            GetRtspStreamPropertiesRequest(mAlarmApplication.selectedCustomerId, deviceId, recordingDeviceType),
            cameraExtras(deviceId, recordingDeviceType)
        )
    }

    override fun doGetOpenEyeStreamPropertiesRequest(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum) {
        queueBaseModelRequest(
            GetOpenEyeStreamPropertiesV2Request(mAlarmApplication.selectedCustomerId, deviceId, recordingDeviceType),
            cameraExtras(deviceId, recordingDeviceType)
        )
    }

    override fun doGetCameraPlaybackPropertiesRequest(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum) {
        queueBaseModelRequest(
            GetCameraPlaybackPropertiesRequest(mAlarmApplication.selectedCustomerId, deviceId, recordingDeviceType),
            cameraExtras(deviceId, recordingDeviceType)
        )
    }

    /**
     * Compares canonical class names. A null name gives false, and so does any request class not
     * listed here, including one newly queued above.
     */
    override fun isUpdateRelevant(requestName: String?): Boolean =
        requestName == GetRtspStreamPropertiesRequest::class.java.canonicalName ||
            requestName == GetOpenEyeStreamPropertiesV2Request::class.java.canonicalName ||
            requestName == GetCameraPlaybackPropertiesRequest::class.java.canonicalName
}
