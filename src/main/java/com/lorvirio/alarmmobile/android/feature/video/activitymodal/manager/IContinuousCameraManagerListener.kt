/*
 * Callbacks through which ContinuousCameraManager reports to the view: progress, spinner content
 * and selection, disabling the spinner for a single camera, errors, lost connection, the found
 * camera and its recording intervals.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SpinnerCamera
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

internal interface IContinuousCameraManagerListener {
    fun showProgressOnView()
    fun hideProgressOnView()

    fun onCameraListLoaded(cameraNameAndTypeList: List<SpinnerCamera>)
    fun updateSpinnerSelection(spinnerCamera: SpinnerCamera)
    fun onDisableCameraSpinner()
    /**
     * Receives the failed request, keeping its type.
     */
    fun <T : BaseRequest<*>> onCameraManagerNoConnection(request: T)
    fun onCameraRequestError()
    fun onSelectedCameraFound(camera: ContinuousCamera)
    fun onRecordingIntervalsLoaded(recordingEvents : List<ContinuousRecordingEventV2>)
}
