/*
 * Sits between a camera repository and a view-side listener. It asks the repository for the camera
 * list and turns the result into spinner entries. It keeps track of the selected camera, and once
 * that camera is found it requests its recording intervals. Requests go out through the lazily
 * built repository, and results come back through the ICameraRepositoryListener callbacks
 * implemented here, which forward them to managerListener. Two pieces of state are shared: the
 * occurrence map, rebuilt on each list load before labels are built, and the selected identifier,
 * which restore or user selection sets before findCamera reads it.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.ContinuousCameraManagerDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.SpinnerCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.player.DEFAULT_CAMERA_IDENTIFIER
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository.CameraRepository
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository.ICameraRepositoryListener
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest

/**
 * managerListener receives every view-facing outcome, and the repository comes from
 * dependencyProvider, which has a default instance.
 */
internal class ContinuousCameraManager(
    private val managerListener: IContinuousCameraManagerListener,
    alarmApplication: AlarmApplication,
    private val dependencyProvider: ContinuousCameraManagerDependencyProvider = ContinuousCameraManagerDependencyProvider(),
) : ICameraRepositoryListener {

    companion object {
        /**
         * Bundle key checked in onViewStateRestored; onSaveInstanceState here only delegates to
         * the repository and does not write it.
         */
        private const val SELECTED_CAMERA_IDENTIFIER_KEY = "SELECTED_CAMERA_IDENTIFIER"
    }

    // Created lazily on first use
    private val cameraRepository: CameraRepository by lazy {
        // Passing this makes the manager the repository's listener, so the override callbacks
        // below are invoked on it.
        dependencyProvider.provideCameraManagerRepository(this, alarmApplication)
    }
    /**
     * Device ID to the number of cameras in the latest list that share it.
     */
    private val cameraOccurrenceMap = HashMap<Int, Int>()

    /**
     * Starts as the default; onCameraListLoaded skips spinner matching while it is still the
     * default.
     */
    private var selectedCameraIdentifier : Identifier<String> = DEFAULT_CAMERA_IDENTIFIER

    // region Delegates

    fun registerAsDelegate() {
        cameraRepository.registerAsDelegate()
    }

    fun unregisterFromDelegates() {
        cameraRepository.unregisterFromDelegates()
    }

    // endregion

    // region Camera List

    fun loadCameraList() {
        // Progress is shown before the request; cameraRequestError and onNoConnection hide it.
        managerListener.showProgressOnView()
        cameraRepository.loadCameraList()
    }

    override fun onCameraListLoaded(newCameraList: List<ContinuousCamera>) {
        // An empty list is treated the same as a failed request.
        if (newCameraList.isNotEmpty()) {

            // Must run before getCameraNameAndTypeList, which reads the map to decide each label.
            updateOccurrenceMap(newCameraList)

            val spinnerCameraList = getCameraNameAndTypeList(newCameraList)
            managerListener.onCameraListLoaded(spinnerCameraList)

            // The list is still delivered to the view; with one camera the spinner is only
            // disabled.
            if (newCameraList.size == 1) {
                managerListener.onDisableCameraSpinner()
            }

            // Find the spinner entry matching a previously selected, non-default camera
            val matchedCamera = spinnerCameraList.find {
                // Uses contains, not equality, so a restored id that is part of a longer spinner
                // identifier still matches, and the first such entry wins.
                it.identifier.id.contains(selectedCameraIdentifier.id) && selectedCameraIdentifier != DEFAULT_CAMERA_IDENTIFIER
            }

            if (matchedCamera != null) {
                managerListener.updateSpinnerSelection(matchedCamera)
            }
        } else {
            cameraRequestError()
        }
    }

    fun updateOccurrenceMap(newCameraList: List<ContinuousCamera>) {
        // Iterate over new Camera list and update occurrence map (key is a camera device ID, value is the number of occurrence)
        cameraOccurrenceMap.clear()
        for (camera in newCameraList) {
            // Example: device IDs 7, 7, 9 give {7: 2, 9: 1}.
            cameraOccurrenceMap[camera.deviceId] = (cameraOccurrenceMap[camera.deviceId] ?: 0) + 1
        }
    }

    fun getCameraNameAndTypeList(newCamerasList: List<ContinuousCamera>): List<SpinnerCamera> {
        // One entry per camera, in the input order.
        return MutableList(newCamerasList.size) { i ->
            val identifier = newCamerasList[i].createCameraIdentifier()

            // A device missing from the map counts as 1, which gives the plain name.
            val occurrence: Int = cameraOccurrenceMap[newCamerasList[i].deviceId] ?: 1
            val cameraNameAndType = if (occurrence > 1) {
                // If more than one camera with the same camera id exists, append camera type to the end of the camera name
                "${newCamerasList[i].name} (${newCamerasList[i].recordingDeviceType.name})"
            } else {
                // Default to only showing camera name as they are not duplicates
                newCamerasList[i].name
            }

            SpinnerCamera(identifier, cameraNameAndType)
        }
    }

    /**
     * Also called directly by onCameraListLoaded for an empty list.
     */
    override fun cameraRequestError() {
        managerListener.hideProgressOnView()
        managerListener.onCameraRequestError()
    }

    // endregion

    // region Camera Selection

    fun restoreSelectedCameraIdentifier(restoredIdentifier: String) {
        // Only one string is restored, so it fills both parts of the Identifier.
        selectedCameraIdentifier = Identifier(
                restoredIdentifier, restoredIdentifier
        )
    }

    fun onUserCameraSelected(selectedIdentifier: Identifier<String>) {
        // Stored first because findCamera reads the field rather than taking a parameter.
        selectedCameraIdentifier = selectedIdentifier
        findCamera()
    }

    fun findCamera() {
        managerListener.showProgressOnView()
        cameraRepository.findCamera(selectedCameraIdentifier)
    }

    override fun onSelectedCameraFound(camera: ContinuousCamera) {
        // If the selected camera is found successfully then proceed to request recording availability data
        cameraRepository.loadRecordingIntervals(camera)
        managerListener.onSelectedCameraFound(camera)
    }

    // endregion

    // region Recording Availability

    override fun onRecordingIntervalsLoaded(recordingEvents: List<ContinuousRecordingEventV2>) {
        managerListener.onRecordingIntervalsLoaded(recordingEvents)
    }

    // endregion

    override fun <T : BaseRequest<*>> onNoConnection(request: T) {
        managerListener.hideProgressOnView()
        // The failed request is passed on to the listener with its type.
        managerListener.onCameraManagerNoConnection(request)
    }

    // region Instance State

    fun onSaveInstanceState(outState: Bundle) {
        // Only the repository's state is written to the bundle here.
        cameraRepository.onSaveInstanceState(outState)
    }

    fun onViewStateRestored(savedInstanceState: Bundle) {
        // Restore identifier or use default for user's previously selected camera
        if (savedInstanceState.containsKey(SELECTED_CAMERA_IDENTIFIER_KEY)) {
            // getString returns the "" fallback if the stored value is null.
            val previouslySelectedCameraIdentifier = savedInstanceState.getString(
                    SELECTED_CAMERA_IDENTIFIER_KEY, ""
            )

            restoreSelectedCameraIdentifier(previouslySelectedCameraIdentifier)
        }

        // Runs after the identifier is restored, whether or not the key was present.
        cameraRepository.onViewStateRestored(savedInstanceState)
    }

    // endregion
}
