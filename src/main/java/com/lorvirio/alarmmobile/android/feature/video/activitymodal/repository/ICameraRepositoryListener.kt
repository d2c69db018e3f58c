/*
 * Callbacks through which CameraRepository reports camera lists, the found camera, recording
 * intervals, connection loss and errors to its owner.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

internal interface ICameraRepositoryListener {
    fun <T : BaseRequest<*>> onNoConnection(request: T)
    fun onSelectedCameraFound(selectedCamera: ContinuousCamera)
    fun onCameraListLoaded(cameras: List<ContinuousCamera>)
    fun onRecordingIntervalsLoaded(cameraRecordingIntervalList: List<ContinuousRecordingEventV2>)
    /**
     * Fires when findCamera finds no match or when an interval response names an invalid device.
     */
    fun cameraRequestError()
}
