/*
 * Drives the drone in-flight screen. It turns the launch input into a first flight state and sends
 * each state the view should render through a shared flow that replays the latest value. It
 * rebuilds that state when the user picks a point of interest or a mission, or pauses and resumes.
 * Cached camera, drone, POI and mission data supply the video MAC address, the emergency-land flag
 * and the flight paths, while a client call fetches the battery level once the view exists. The
 * init block emits before onViewCreated starts collecting, and updateState reads the replayed
 * value.
 */
package com.lorvirio.alarmmobile.android.feature.drone.inflight.presenter

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneMission
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DronePoi
import com.lorvirio.alarmmobile.android.feature.drone.common.DroneCache
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneBatteryLevelUiModel
import com.lorvirio.alarmmobile.android.feature.drone.common.permission.ControlVideoDronePermissionChecker
import com.lorvirio.alarmmobile.android.feature.drone.inflight.client.DroneInFlightClient
import com.lorvirio.alarmmobile.android.feature.drone.inflight.client.DroneInFlightClientImpl
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.DroneInFlightChipsUiModel
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.FlightPathItem
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.InFlightInput
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.InFlightState
import com.lorvirio.alarmmobile.android.feature.drone.inflight.ui.DroneInFlightView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.android.webservice.response.DroneListItem
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDroneListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The presenter for [DroneInFlightView] and [DroneInFlightClientImpl].
 */
class DroneInFlightPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    private val input: InFlightInput,
    private val droneCache: DroneCache,
    private val controlVideoDronePermissionChecker: ControlVideoDronePermissionChecker,
) : AlarmPresenterImpl<DroneInFlightView, DroneInFlightClient>(
    application,
    msaManager,
    requestProcessor,
), DroneInFlightPresenter {

    /**
     * Taken once from the input and used as the key for every cache lookup and the drone-state
     * request.
     */
    private val deviceId: Int = input.deviceId
    /**
     * replay = 1 keeps the latest state. The collector started later in onViewCreated still
     * receives the state emitted in init, and updateState can read the current value with first().
     */
    private val state = MutableSharedFlow<InFlightState>(replay = 1)

    init {
        // Initialize flight state.
        val initialState = when (input) {
            is InFlightInput.LiveView -> {
                // Live view starts idle, with its buttons gated on permissions and on cached POIs
                // and missions.
                createIdleState()
            }
            is InFlightInput.Mission -> {
                InFlightState.Mission(
                    isPaused = false,
                    flightPath = getMissionFlightPath(input.missionId),
                    showEmergencyLandButton = shouldShowEmergencyLandButton(),
                    isEmergencyLanding = false,
                )
            }
            is InFlightInput.Poi -> {
                InFlightState.Poi(
                    isPaused = false,
                    flightPath = getPoiFlightPath(input.poiId),
                    showEmergencyLandButton = shouldShowEmergencyLandButton(),
                    isEmergencyLanding = false,
                    canReturnToBase = true,
                )
            }
            // Invalid input produces no state. onViewCreated shows an error message and exits
            // instead.
            InFlightInput.Invalid -> {
                null
            }
        }

        // Emit initial state, if applicable.
        if (initialState != null) {
            // tryEmit does not suspend, so it works from init. With replay 1 and no subscribers
            // yet, the value goes into the replay cache for later collectors.
            state.tryEmit(initialState)
        }
    }

    override fun createClient(): DroneInFlightClientImpl = DroneInFlightClientImpl(
        mAlarmApplication,
        mRequestProcessor,
        this,
    )

    override fun onViewCreated() {
        super.onViewCreated()

        // Runs in its own coroutine, so waiting for the drone-state response does not hold up the
        // video or the state collection below. A null client or a failed response ends it without
        // updating the chips. Only the battery level comes from the response; flight time is
        // always the not-available string.
        coroutineScope.launch {
            val response = client?.getDroneState(deviceId) ?: return@launch
            if (response.isSuccess) {
                response.state?.batteryLevel?.let { batteryLevel ->
                    val timeNotAvailable =
                        mAlarmApplication.context.getString(R.string.drone_in_flight_time_not_available)
                    val batteryLevelUiModel =
                        DroneBatteryLevelUiModel.fromInt(batteryLevel)
                    val droneInFlightChipsUiModel = DroneInFlightChipsUiModel(
                        flightTime = timeNotAvailable,
                        batteryLevel = batteryLevelUiModel,
                    )
                    view?.setFlightChips(droneInFlightChipsUiModel)
                }
            }
        }

        // The MAC address comes from the cached camera list. If the drone is not cached there, no
        // video is started.
        val macAddress = getMacAddressByDeviceId(deviceId)

        if (macAddress != null) {
            view?.showDroneVideo(macAddress)
        }

        // collect does not complete on its own, so this coroutine runs as long as coroutineScope.
        // Every emitted state, including the one replayed from init, reaches view.showState.
        coroutineScope.launch {
            state.collect { inFlightState ->
                view?.showState(inFlightState)
            }
        }

        // No state was emitted for Invalid input, so the view gets only this message.
        if (input is InFlightInput.Invalid) {
            view?.showMessageAndExit(R.string.generic_unexpected_error)
        }
    }

    /**
     * If several cached drones share the device id, the first one wins.
     */
    private fun getMacAddressByDeviceId(deviceId: Int): String? =
        getDronesFromCache().firstOrNull { it.deviceId == deviceId }?.macAddress

    /**
     * A missing cached response or camera list yields an empty list, so the MAC lookup returns
     * null rather than failing.
     */
    private fun getDronesFromCache(): List<CameraListItem> =
        mAlarmApplication.getCachedResponse(GetCameraListResponse::class.java)
            ?.cameraList
            ?.filter { it.isDrone }
            .orEmpty()

    /**
     * With no cached POIs for this device the click does nothing and no action sheet is shown.
     */
    override fun onGoToPoiClicked() {
        val poisFromCache = droneCache.getPois(deviceId)
        val pois = poisFromCache.map { droneCachePoi ->
            DronePoi(
                poiId = droneCachePoi.poiId,
                name = droneCachePoi.name,
            )
        }
        if (pois.isNotEmpty()) {
            view?.showSelectPoiActionSheet(deviceId, pois)
        }
    }

    override fun onEmergencyLandClicked() {
    }

    /**
     * poiCount counts every POI id in the mission, even ids that getMissionFlightPath later drops
     * because they are not cached. For example, ids [a, b, c] with c uncached show poiCount 3 but
     * a two-item path.
     */
    override fun onStartMissionClicked() {
        val missionsFromCache = droneCache.getMissions(deviceId)
        val missions = missionsFromCache.map { droneCacheMission ->
            DroneMission(
                missionId = droneCacheMission.missionId,
                name = droneCacheMission.name,
                poiCount = droneCacheMission.poiIds.size,
            )
        }
        if (missions.isNotEmpty()) {
            view?.showSelectMissionActionSheet(deviceId, missions)
        }
    }

    /**
     * Replaces the current state whatever it was, including a paused mission, with a fresh
     * unpaused single-POI state.
     */
    override fun onPoiSelected(poi: DronePoi) {
        updateState {
            InFlightState.Poi(
                isPaused = false,
                flightPath = getPoiFlightPath(poiId = poi.poiId),
                showEmergencyLandButton = shouldShowEmergencyLandButton(),
                isEmergencyLanding = false,
                canReturnToBase = true,
            )
        }
    }

    override fun onMissionSelected(mission: DroneMission) {
        updateState {
            InFlightState.Mission(
                isPaused = false,
                flightPath = getMissionFlightPath(missionId = mission.missionId),
                showEmergencyLandButton = shouldShowEmergencyLandButton(),
                isEmergencyLanding = false,
            )
        }
    }

    /**
     * Idle has nothing to pause, so it is returned unchanged. A shared flow does not drop equal
     * values, so the view is still asked to show it again.
     */
    override fun onPauseClicked() {
        updateState { state ->
            when (state) {
                is InFlightState.Idle -> state
                is InFlightState.Mission -> state.copy(isPaused = true)
                is InFlightState.Poi -> state.copy(isPaused = true)
            }
        }
    }

    override fun onResumeClicked() {
        updateState { state ->
            when (state) {
                is InFlightState.Idle -> state
                is InFlightState.Mission -> state.copy(isPaused = false)
                is InFlightState.Poi -> state.copy(isPaused = false)
            }
        }
    }

    override fun onReturnToBaseClicked() {
    }

    override fun onYawLeftClicked() {
    }

    override fun onYawRightClicked() {
    }

    /**
     * first() takes the replayed latest state, suspending until one exists, and the block's result
     * is emitted as the new state. The work is launched, so callers return before the state
     * changes.
     */
    private fun updateState(block: suspend (InFlightState) -> InFlightState) {
        coroutineScope.launch {
            val currentState = state.first()
            state.emit(block(currentState))
        }
    }

    /**
     * Both flags require permission. For example, with permission granted, 2 cached POIs and 0
     * missions, canGoToPoi is true and canStartMission is false.
     */
    private fun createIdleState(): InFlightState.Idle {
        val sufficientPermissions = hasSufficientPermissions(controlVideoDronePermissionChecker)
        val hasPois = droneCache.getPois(deviceId).isNotEmpty()
        val hasMissions = droneCache.getMissions(deviceId).isNotEmpty()

        return InFlightState.Idle(
            canGoToPoi = sufficientPermissions && hasPois,
            canStartMission = sufficientPermissions && hasMissions,
        )
    }

    /**
     * Resolves the mission's POI ids against the cached POIs in mission order, and mapNotNull
     * drops ids with no cached POI. Ids [p1, p9, p2] with p9 uncached give the path p1, p2, all
     * Pending. An unknown mission id gives an empty path.
     */
    private fun getMissionFlightPath(missionId: String): List<FlightPathItem> {
        val allPois = droneCache.getPois(deviceId)
        val mission = droneCache.getMissions(deviceId).find { droneMission ->
            droneMission.missionId == missionId
        }
        val missionPois = mission?.poiIds?.mapNotNull { poiId ->
            allPois.find { droneCachePoi ->
                droneCachePoi.poiId == poiId
            }
        }
        return missionPois?.map { droneCachePoi ->
            FlightPathItem(
                poiId = droneCachePoi.poiId,
                name = droneCachePoi.name,
                status = FlightPathItem.Status.Pending,
            )
        } ?: emptyList()
    }

    /**
     * Builds a one-item Pending path, or an empty list when the POI is not cached for this device.
     */
    private fun getPoiFlightPath(poiId: String): List<FlightPathItem> {
        val droneCachePoi = droneCache.getPois(deviceId).find { droneCachePoi ->
            droneCachePoi.poiId == poiId
        }

        return droneCachePoi?.let { nonNullDroneCachePoi ->
            listOf(
                FlightPathItem(
                    poiId = nonNullDroneCachePoi.poiId,
                    name = nonNullDroneCachePoi.name,
                    status = FlightPathItem.Status.Pending,
                ),
            )
        } ?: emptyList()
    }

    /**
     * A missing drone entry or a null flag both give false, because of the == true comparison.
     */
    private fun shouldShowEmergencyLandButton(): Boolean =
        getDroneListItem()?.supportsEmergencyLand == true

    /**
     * Reads the cached drone list, which is a separate response from the camera list used for the
     * MAC address.
     */
    private fun getDroneListItem(): DroneListItem? =
        mAlarmApplication.getCachedResponse(GetDroneListResponse::class.java)?.droneList?.find {
            it.deviceId == deviceId
        }
}
