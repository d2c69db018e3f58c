/*
 * Loads the cameras the user may see and each camera's recorded intervals, and reports the results
 * through ICameraRepositoryListener. Camera lists come either from the application's cached
 * GetContinuousCamerasResponse or, when that yields nothing, from a request whose response comes
 * back through onUpdate. Both paths filter by the permission manager's info permissions before
 * filling cameraList. Recording intervals are cached per camera identifier in a map that
 * onSaveInstanceState and onViewStateRestored carry across recreation.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.repository

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.client.VideoModalCameraClient
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.client.VideoModalCameraClientImpl
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider.ContinuousCameraRepositoryDependencyProvider
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.RecordedVideoPermissionsManager
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.createCameraIdentifier
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.deviceId
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.filterByPermissions
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.hasStreamingPermissions
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.isValidDevice
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.isVersionAtLeastTiramisu
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.recordingDeviceType
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousCamera
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.ContinuousRecordingEventV2
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetContinuousCamerasResponse
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.webservice.GetContinuousRecordingEventsV2Response
import com.lorvirio.alarmmobile.android.feature.video.businessobject.RecordingDeviceTypeEnum
import com.lorvirio.alarmmobile.android.feature.video.common.repository.BaseVideoRepositoryImpl
import com.lorvirio.alarmmobile.android.videostreamer.Identifier
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Used to retrieve information regarding what cameras are available and recorded video info.
 */
internal class CameraRepository(
    private val alarmApplication: AlarmApplication, private val cameraRepositoryListener: ICameraRepositoryListener,
    private val dependencyProvider: ContinuousCameraRepositoryDependencyProvider = ContinuousCameraRepositoryDependencyProvider()) : BaseVideoRepositoryImpl<VideoModalCameraClient>() {

    /**
     * Lazy, so the manager is only obtained on the first permission check.
     */
    private val permissionsManager: RecordedVideoPermissionsManager by lazy {
        dependencyProvider.provideRecordedVideoPermissionsManager()
    }
    /**
     * Holds only permission-filtered cameras. Each load clears it and refills it rather than
     * merging.
     */
    private val cameraList: MutableList<ContinuousCamera> = ArrayList()
    /**
     * Keyed by createCameraIdentifier. It is a var because a restore swaps in the whole
     * deserialized map.
     */
    private var cameraRecordingIntervalsMap: HashMap<Identifier<String>, List<ContinuousRecordingEventV2>> = hashMapOf()


    override fun createClient(): VideoModalCameraClientImpl {
        return dependencyProvider.provideCameraManagerClient(alarmApplication, this)
    }

    /**
     * Other response types are ignored. For interval responses, the device id and type are read
     * back from the request's params Bundle.
     */
    override fun <T : BaseResponse> onUpdate(response: T, params: Bundle?) {
        when (response) {
            is GetContinuousCamerasResponse -> onCameraListLoaded(response.toContinuousCamerasList())
            is GetContinuousRecordingEventsV2Response -> onRecordingIntervalsLoaded(
                params.deviceId(), params.recordingDeviceType(), response.toContinuousRecordingEventList()
            )
        }
    }

    /**
     * The base handling runs first, then the listener is told about the failed request.
     */
    override fun <T : BaseRequest<*>> onNoConnection(request: T) {
        super.onNoConnection(request)
        cameraRepositoryListener.onNoConnection(request)
    }

    fun findCamera(selectedCameraIdentifier: Identifier<String>) {
        // Only the cache is consulted here and no request is sent, so with an empty cache the
        // lookup fails and cameraRequestError fires.
        if(cameraList.isEmpty()){
            getCameraListFromCachedResponse()
        }
        // If several cameras share an identifier, the first match wins.
        val selectedCamera = cameraList.firstOrNull {
            it.identifier == selectedCameraIdentifier
        }

        if (selectedCamera != null) {
            cameraRepositoryListener.onSelectedCameraFound(selectedCamera)
        } else {
            cameraRepositoryListener.cameraRequestError()
        }
    }

    /**
     * Gather previously fetched cameras if they exist
     */
    private fun getCameraListFromCachedResponse() {
        // When there is no cached response, cameraList keeps its current contents and is not
        // cleared.
        alarmApplication.getCachedResponse(GetContinuousCamerasResponse::class.java)?.toContinuousCamerasList()?.let { cachedList ->
            cameraList.clear()
            cameraList.addAll(cachedList.filterByPermissions(permissionsManager.hasSvrInfoPermissions(), permissionsManager.hasSdInfoPermissions()))
        }
    }

    /**
     * Gather the camera list to display. If we don't have any cameras retrieved then fetch the data
     * from the server.
     */
    fun loadCameraList() {
        // The cache is always re-read first. A network request is made only when the list is still
        // empty afterwards, which includes a cached list that filters down to nothing.
        getCameraListFromCachedResponse()
        if (cameraList.isEmpty()) {
            // The result arrives later through onUpdate and then onCameraListLoaded.
            client.doGetCamerasRequest()
        }else {
            cameraRepositoryListener.onCameraListLoaded(cameraList)
        }
    }

    fun onCameraListLoaded(cameraList: List<ContinuousCamera>) {
        this.cameraList.clear()
        this.cameraList.addAll(cameraList.filterByPermissions(permissionsManager.hasSvrInfoPermissions(), permissionsManager.hasSdInfoPermissions()))
        // The listener gets the filtered list, not the raw argument.
        cameraRepositoryListener.onCameraListLoaded(this.cameraList)
    }

    /**
     * Check if we cached recording intervals and return those, if not go request those from the
     * server
     * @param camera - Camera to obtain video for
     */
    fun loadRecordingIntervals(camera: ContinuousCamera) {
        // Without streaming permissions, the method returns without calling the listener at all.
        if (camera.hasStreamingPermissions(permissionsManager.hasSvrStreamPermissions(), permissionsManager.hasSdStreamPermissions())) {
            val identifier = camera.createCameraIdentifier()
            // A cached empty list still counts as loaded; only a missing entry triggers a request.
            val recordingIntervals = cameraRecordingIntervalsMap[identifier]
            recordingIntervals?.let {
                cameraRepositoryListener.onRecordingIntervalsLoaded(it)
            } ?: run {
                //We have not loaded recording intervals yet
                //let's do that.
                client.doGetContinuousRecordingEvents(camera.deviceId, camera.recordingDeviceType)
            }
        }
    }

    /**
     * Reached from onUpdate with the device id and type taken from the request params.
     */
    fun onRecordingIntervalsLoaded(deviceId: Int, recordingDeviceType: RecordingDeviceTypeEnum, recordingIntervals: List<ContinuousRecordingEventV2>){
        if(isValidDevice(deviceId, recordingDeviceType)) {
            cameraRecordingIntervalsMap[createCameraIdentifier(deviceId, recordingDeviceType)] = recordingIntervals
            cameraRepositoryListener.onRecordingIntervalsLoaded(recordingIntervals)
        } else {
            // For an invalid device, nothing is cached and the listener gets an error instead of
            // intervals.
            cameraRepositoryListener.cameraRequestError()
        }
    }

    fun onSaveInstanceState(outState: Bundle) {
        // The whole map is written as one Serializable, so its keys and event lists must serialize
        // for the write to succeed.
        outState.putSerializable(RECORDING_INTERVALS_MAP, cameraRecordingIntervalsMap)
    }

    fun onViewStateRestored(savedInstanceState: Bundle) {
        // If the key is absent, the current map stays as it is.
        if(savedInstanceState.containsKey(RECORDING_INTERVALS_MAP)) {
            // Uses the class-typed getSerializable overload where available (API 33, Tiramisu) and
            // the untyped one otherwise. Either way the result is cast to the map type.
            cameraRecordingIntervalsMap = if (isVersionAtLeastTiramisu()) {
                savedInstanceState.getSerializable(RECORDING_INTERVALS_MAP, HashMap::class.java) as HashMap<Identifier<String>, List<ContinuousRecordingEventV2>>
            } else {
                savedInstanceState.getSerializable(RECORDING_INTERVALS_MAP) as HashMap<Identifier<String>, List<ContinuousRecordingEventV2>>
            }
        }
    }

    companion object {
        /**
         * Bundle key shared by save and restore.
         */
        private const val RECORDING_INTERVALS_MAP = "RECORDING_INTERVALS_MAP"
    }
}
