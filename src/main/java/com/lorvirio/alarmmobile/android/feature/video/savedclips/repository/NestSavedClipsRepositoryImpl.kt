package com.lorvirio.alarmmobile.android.feature.video.savedclips.repository

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.video.common.repository.BaseVideoRepositoryImpl
import com.lorvirio.alarmmobile.android.feature.video.live.model.CameraMemberModel
import com.lorvirio.alarmmobile.android.feature.video.manager.IGoogleSignInManager
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.INestPropertiesManager
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.NestSavedClipHistoryItem
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClip
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsFilter
import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.VideoEventTypeFilterEnum
import com.lorvirio.alarmmobile.android.feature.video.savedclips.client.NestRepositorySavedClipsVideoClient
import com.lorvirio.alarmmobile.android.feature.video.sdm.ClipEventHistoryTraits
import com.lorvirio.alarmmobile.android.feature.video.sdm.NestApiClientImpl
import com.lorvirio.alarmmobile.android.feature.video.sdm.NestSavedClipsClientListener
import com.lorvirio.alarmmobile.android.feature.video.webservice.response.GetNestPropertiesResponse
import com.lorvirio.alarmmobile.android.webservice.request.GetCameraListRequest
import com.lorvirio.alarmmobile.android.webservice.request.GetDoorbellCameraListRequest
import com.lorvirio.alarmmobile.android.webservice.response.BaseCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Repository Layer for Requesting and Retrieving Saved Clips Video History for Nest Devices
 *
 * @param alarmApplication Contains alarm cache
 * @param googleSignInManager Google Sign In Manger for nest interactions
 * @param nestPropertiesManager Request/Response Manager for nest properties
 * @param repositoryDependencyProvider Dependency provider for creating instances of objects needed by the repository
 */
class NestSavedClipsRepositoryImpl(
        private val alarmApplication: AlarmApplication,
        private val googleSignInManager: IGoogleSignInManager,
        private val nestPropertiesManager: INestPropertiesManager,
        private val nestRepositoryListener: NestResponseReceivedListener,
        private val repositoryDependencyProvider: RepositoryDependencyProvider = RepositoryDependencyProvider()
) : BaseVideoRepositoryImpl<NestRepositorySavedClipsVideoClient>(), BaseSavedClipsVideoRepository, NestSavedClipsClientListener {

    private val googleApiClient: NestApiClientImpl //ApiClient that interacts with Google SDM APIs
    private var nestCameras: MutableList<CameraListItem>    //List of Cameras owned by the user
    private var executor: ExecutorService? = null
    private var nestSavedClipsItems: MutableList<SavedClip> //List of all Saved Clips received from Google API thus far
    private lateinit var savedClipsFilter: SavedClipsFilter
    /**
     * Outstanding per-camera history requests; when it reaches zero the collected clips are
     * reported once.
     */
    private val cameraListSize: AtomicInteger = AtomicInteger()
    /**
     * True when any camera in the current run reported more events.
     */
    private val anyCameraHasMoreEvents: AtomicBoolean = AtomicBoolean(false)
    /**
     * Camera lists still expected in the current run: 2 for ALL_DEVICES, otherwise 1.
     */
    private val numberOfCameraTypes: AtomicInteger

    init {
        this.googleApiClient = repositoryDependencyProvider.provideNestApiClient(this, alarmApplication)
        // Synchronized because additions come from executor tasks as well as client callbacks.
        this.nestCameras = Collections.synchronizedList(ArrayList<CameraListItem>())
        this.nestSavedClipsItems = Collections.synchronizedList(ArrayList<SavedClip>())
        this.numberOfCameraTypes = AtomicInteger(0)
    }

    /**
     * Creates NestRepositorySavedClipsVideoClientImpl
     */
    override fun createClient(): NestRepositorySavedClipsVideoClient {
        return repositoryDependencyProvider.provideNestRepositorySavedClipsClient(alarmApplication, this)
    }

    /**
     * Begins processing a request for a range of clips based on a filter.
     *
     * @param savedClipsFilter Filter that represents the filter range requested for the saved clips.
     */
    override fun getSavedClips(savedClipsFilter: SavedClipsFilter) {
        // Must be set before the executor task runs, since retrieveCameraList and
        // handleCameraListResponse read it; being lateinit, reading it earlier throws.
        this.savedClipsFilter = savedClipsFilter
        // Reset every run so counts and results from an earlier request don't mix into this one.
        numberOfCameraTypes.set(0)

        nestSavedClipsItems.clear()
        nestCameras.clear()
        // With no executor (never registered, or unregistered) nothing runs and no listener method
        // is called.
        executor?.execute {
            //First need to determine if user has a Nest account linked
            val nestPropertiesResponse = nestPropertiesManager.getNestPropertiesAsync()
            if (nestPropertiesResponse != null) {
                handleNestPropertiesResponse(nestPropertiesResponse)
            } else {
                nestRepositoryListener.onNonNestAccount()
            }
        }
    }


    /**
     * Handles responses from the nest client
     *
     * @param response The Client Response
     * @param bundle Bundle that represents the state information associated with this response
     *
     * @see NestRepositorySavedClipsVideoClientImpl
     */
    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // A missing bundle or flag counts as false, so camera lists requested by other code don't
        // consume this run's counter.
        val isFromNestRepository = bundle?.getBoolean("request_from_nest_repository", false) ?: false
        when (response) {
            is BaseCameraListResponse -> {
                if (isFromNestRepository) {
                    //Processing camera list object
                    handleCameraListResponse(response.nestCameras)
                }
            }
        }
    }

    /**
     * Handles requests that cannot be processed due to no network connection
     *
     * @param request The request that was made
     */
    override fun <T : BaseRequest<*>> onNoConnection(request: T) {
        when (request) {
            is GetCameraListRequest, is GetDoorbellCameraListRequest -> nestRepositoryListener.onNoInternetConnection(request)
        }
    }

    /**
     * Based on GetNestProperties response, determines whether to retrieve camera list from Google API or
     * inform the listener of the repository result.
     *
     * @param response GetNestPropertiesResponse
     */
    fun handleNestPropertiesResponse(response: GetNestPropertiesResponse) {
        if (response.isSuccess) {
            // Also returns directly on the pool thread; an empty token is reported as a non-Nest
            // account.
            val token = googleSignInManager.getGoogleSignInTokenAsync(response.clientId)
            if (token.isNullOrEmpty()) {
                nestRepositoryListener.onNonNestAccount()
            } else {
                retrieveCameraList()
            }
        } else {
            nestRepositoryListener.onNestRequestError()
        }
    }

    /**
     * Begins requesting all current cameras available on Alarm servers
     */
    fun retrieveCameraList() {
        // Both increments happen before any list is handled, because a cached list is handled
        // synchronously below. With ALL_DEVICES the counter is 2: a cached doorbell list takes it
        // to 1 and the camera list to 0. An early zero would start clip requests with half the
        // cameras.
        if (savedClipsFilter.clipTypeFilter == VideoEventTypeFilterEnum.ALL_DEVICES) {
            numberOfCameraTypes.incrementAndGet()
        }

        numberOfCameraTypes.incrementAndGet()
        //Start with doorbell list first
        if (savedClipsFilter.clipTypeFilter != VideoEventTypeFilterEnum.NON_DOORBELL) {
            val cachedDoorbellResponse = alarmApplication.getCachedResponse(GetDoorbellCameraListResponse::class.java)
            if (cachedDoorbellResponse == null) {
                client.doGetDoorbellListRequest()
            } else {
                handleCameraListResponse(cachedDoorbellResponse.nestCameras)
            }
        }
        if (savedClipsFilter.clipTypeFilter != VideoEventTypeFilterEnum.DOORBELL_ONLY) {
            val cachedCameraResponse = alarmApplication.getCachedResponse(GetCameraListResponse::class.java)
            if (cachedCameraResponse == null) {
                client.doGetCameraListRequest()
            } else {
                handleCameraListResponse(cachedCameraResponse.nestCameras)
            }
        }
    }

    /**
     * @return True if all camera lists (doorbell and non-doorbell cameras) have been received from the alarm API; false otherwise.
     */
    private fun allCamerasReceived(): Boolean {
        // Each call consumes one expected list, so it must be called exactly once per received
        // list.
        return numberOfCameraTypes.decrementAndGet() == 0
    }

    /**
     * Handles a list of my cameras based on the response received from the nest client. If all camera lists have been received
     * from the server, new API calls will be made for each camera in the response's list.
     *
     * @param responseNestCameras List of nest cameras
     */
    fun handleCameraListResponse(responseNestCameras: List<CameraListItem>) {
        // Lists are accumulated first and filtered only once every expected list has arrived.
        nestCameras.addAll(responseNestCameras)

        if (allCamerasReceived()) {
            nestCameras = Collections.synchronizedList(nestCameras.filter { cameraListItem ->
                //Only interested in cameras with clip history
                cameraListItem.supportsSavedClips
            }.toMutableList())

            if (nestCameras.isEmpty()) {
                //User has a Nest Account, but no Cameras.
                nestRepositoryListener.onNestSavedClipsResponseReceived(emptyList(), false)
            } else {
                // A default camera name means no single camera was chosen, so every clip-capable
                // camera is queried.
                val camerasToBeProcessed = if (savedClipsFilter.isDefaultCameraName) {
                    nestCameras
                } else {
                    nestCameras.filter { cameraListItem ->
                        //Only interested in the specific camera represented by savedClipsFilter.cameraMacAddress
                        cameraListItem.macAddress == savedClipsFilter.cameraMacAddress
                    }
                }

                // Set before any task is queued so early callbacks decrement the full count.
                // Example: 3 cameras set it to 3, and the third completion or error triggers the
                // listener.
                anyCameraHasMoreEvents.set(false)
                cameraListSize.set(camerasToBeProcessed.size)
                if (camerasToBeProcessed.isEmpty()) {
                    //User does not have any cameras that match the current filter
                    nestRepositoryListener.onNestSavedClipsResponseReceived(emptyList(), false)
                } else {
                    //For each camera, request the saved clips history from Google API
                    for (camera in camerasToBeProcessed) {
                        // execute returns Unit, so the elvis branch runs only when the executor is
                        // null; that camera then counts as finished with no events.
                        executor?.execute {
                            //Saved clips history IDs are determined via the nest camera model
                            googleApiClient.doGetClipEventHistory(savedClipsFilter.startDate, savedClipsFilter.endDate, camera = CameraMemberModel(camera))
                        } ?: verifyAllRequestsCompleted(false)
                    }
                }
            }
        }
    }

    /**
     * Listener event that is triggered when saved clips history have been received from google API
     *
     * @param camera Camera model indicative of the camera making the request
     * @param response The api response
     *
     * @see NestApiClientImpl
     */
    override fun onSavedClipsHistoryReceived(camera: CameraMemberModel, response: ClipEventHistoryTraits.ClipEventHistoryResponse.Results) {
        val eventSessions = response.eventSessions
        // A null session list adds nothing, but the camera still counts as completed.
        eventSessions?.let {
            for (eventSession in it) {
                nestSavedClipsItems.add(NestSavedClipHistoryItem(camera.cameraDescription, eventSession.eventSessionId, eventSession.startTime, eventSession.endTime, eventSession.events, eventSession.previewUrl, eventSession.manifestUrl))
            }
        }

        // The listener is told there are more events if any camera reported more events.
        verifyAllRequestsCompleted(response.hasMoreEvents)
    }

    /**
     * If a nest error is received from google API when retrieving saved clips history, then the camera's
     * saved clip item will be ignored
     *
     * @param camera Camera model indicative of the camera making the request
     * @param errorCode Error from Google API
     *
     * @see NestApiClientImpl
     */
    override fun onNestErrorReceived(camera: CameraMemberModel, errorCode: Int) {
        //TODO: Determine if we need to tell the client about this
        verifyAllRequestsCompleted(false)
    }

    /**
     * Determines whether all saved clip API requests have been completed after receiving a Google API response.
     *
     * @param hasMoreEvents Whether there are more saved clip events on the Google API for each camera
     */
    private fun verifyAllRequestsCompleted(hasMoreEvents: Boolean) {
        // The shared list itself is passed, not a copy; the next getSavedClips clears it.
        if (hasMoreEvents) {
            anyCameraHasMoreEvents.set(true)
        }
        if (cameraListSize.decrementAndGet() == 0) {
            //All requests handled
            nestRepositoryListener.onNestSavedClipsResponseReceived(nestSavedClipsItems, anyCameraHasMoreEvents.get())
        }
    }

    /**
     * Creates a thread pool executor when registering as a delegate
     */
    override fun registerAsDelegate() {
        super.registerAsDelegate()
        // Repeated registrations reuse one pool instead of creating another.
        if (executor == null) {
            executor = repositoryDependencyProvider.provideThreadPoolExecutor()
        }
    }

    /**
     * Disposes of the thread pool executor when unregistering from delegates
     */
    override fun unregisterFromDelegates() {
        super.unregisterFromDelegates()
        // shutdown lets queued tasks finish but refuses new ones. Nulling it makes later
        // getSavedClips calls do nothing until registered again.
        executor?.shutdown()
        executor = null
    }
}
