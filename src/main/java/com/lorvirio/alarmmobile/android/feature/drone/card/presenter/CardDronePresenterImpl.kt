/*
 * Shows a card of drones by turning the cached drone list into UI models that start in a loading
 * state, then merging each drone's fetched state into the list as it arrives. The merged list is
 * shared and pushed to the view by a collector that runs from onViewCreated until onDestroyView.
 * Missions and POIs are fetched once, on the first view creation, and stored per device id. A tap
 * later turns them into action sheet items, or into an in-flight input that is handed to the view.
 */
package com.lorvirio.alarmmobile.android.feature.drone.card.presenter

import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectmission.DroneMission
import com.lorvirio.alarmmobile.android.feature.drone.actionsheets.selectpoi.DronePoi
import com.lorvirio.alarmmobile.android.feature.drone.card.client.DroneCardClient
import com.lorvirio.alarmmobile.android.feature.drone.card.client.DroneCardClientImpl
import com.lorvirio.alarmmobile.android.feature.drone.card.model.DroneLastMissionButtonStateUiModel
import com.lorvirio.alarmmobile.android.feature.drone.card.model.DroneLiveViewButtonStateUiModel
import com.lorvirio.alarmmobile.android.feature.drone.card.view.CardDroneView
import com.lorvirio.alarmmobile.android.feature.drone.common.DroneCacheImpl
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneBatteryLevelUiModel
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneStatusUiModel
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneUiModel
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.DroneStateDataModel
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneMissionsResponse
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDronePoisResponse
import com.lorvirio.alarmmobile.android.feature.drone.common.webservice.GetDroneStateResponse
import com.lorvirio.alarmmobile.android.feature.drone.inflight.model.InFlightInput
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.response.DroneListItem
import com.lorvirio.alarmmobile.android.webservice.response.GetDroneListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn

class CardDronePresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
) : AlarmPresenterImpl<CardDroneView, DroneCardClient>(application, msaManager, requestProcessor), CardDronePresenter {

    /**
     * With no replay and no buffer, emit waits for current subscribers, and a state emitted while
     * nothing collects is not kept.
     */
    private val droneStateUpdates = MutableSharedFlow<DroneStateDataModel>(0)
    /**
     * One map instance is updated in place, and each drone's newest state replaces its older one:
     * states for ids 3, 5, then 3 again leave two entries. The empty starting map is emitted
     * first, so combine can produce a list before any state arrives.
     */
    private val droneStates: Flow<Map<Int, DroneStateDataModel>> = droneStateUpdates
        .scan(mutableMapOf<Int, DroneStateDataModel>()) { acc, value -> acc[value.deviceId] = value; acc }

    /**
     * Replay 1 keeps the newest list, so a list emitted with tryEmit before anything collects is
     * still seen by the first collector of drones.
     */
    private val droneItemUpdates = MutableSharedFlow<List<DroneListItem>>(replay = 1)
    /**
     * Every new list triggers a state request per drone before it is merged. A drone with no
     * stored state keeps its Loading fields. shareIn starts on the first subscriber, keeps running
     * in coroutineScope and replays the last merged list, which first() later relies on.
     */
    private val drones: Flow<List<DroneUiModel>> = droneItemUpdates
        .map { list -> list.map { it.toDroneCardUiModel() } }
        .onEach { items -> sendDroneStateRequests(items) }
        .combine(droneStates) { droneListItems, droneStates ->
            droneListItems.map { item ->
                droneStates[item.deviceId]?.let { state ->
                    item.copy(
                        status = DroneStatusUiModel.fromString(state.status),
                        batteryLevel = DroneBatteryLevelUiModel.fromInt(state.batteryLevel),
                        liveViewButtonState = DroneLiveViewButtonStateUiModel.fromDroneStatus(DroneStatusUiModel.fromString(state.status)),
                    )
                } ?: item
            }
        }
        .shareIn(coroutineScope, SharingStarted.Lazily, 1)

    /**
     * Filled only by successful responses and read on tap, so a drone without an entry gets an
     * empty action sheet.
     */
    private val pois = mutableMapOf<Int, GetDronePoisResponse>()
    private val missions = mutableMapOf<Int, GetDroneMissionsResponse>()

    /**
     * Keeps the cache seeding and the mission and POI fetch to the first view creation of this
     * presenter.
     */
    private var isViewCreatedInitially: Boolean = false
    private var viewJob: Job = Job()

    override fun createClient(): DroneCardClientImpl {
        return DroneCardClientImpl(mAlarmApplication, mRequestProcessor, this, DroneCacheImpl)
    }

    override fun onViewCreated() {
        super.onViewCreated()

        if (!isViewCreatedInitially) {
            isViewCreatedInitially = true

            // Seeding must come before the next call, because that call waits on drones.first()
            // for a list.
            droneItemUpdates.tryEmit(getDronesFromCache())
            sendDroneMissionAndPoiRequests()
        }

        // Each view creation starts a new collector, and onDestroyView cancels it through viewJob.
        viewJob = coroutineScope.launch {
            drones.collect(DroneListCollector(this@CardDronePresenterImpl))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewJob.cancel()
    }

    /**
     * Launches one coroutine per drone. A missing client, a null response, a failure or a missing
     * state each stop that coroutine silently, so the drone stays Loading.
     */
    private fun sendDroneStateRequests(list: List<DroneUiModel>) {
        list.forEach {
            coroutineScope.launch {
                val client: DroneCardClient = client ?: return@launch
                val response: GetDroneStateResponse = client.getDroneState(it.deviceId) ?: return@launch

                if (response.isSuccess) {
                    val state = response.state ?: return@launch
                    droneStateUpdates.emit(state)
                }
            }
        }
    }

    private fun sendDroneMissionAndPoiRequests() {
        coroutineScope.launch {
            // first() suspends until combine has both a drone list and the starting states map,
            // then uses that one snapshot.
            val list: List<DroneUiModel> = drones.first()

            list.forEach {
                sendDroneMissionRequest(it.deviceId)
                sendDronePoiRequest(it.deviceId)
            }
        }
    }

    private fun sendDroneMissionRequest(deviceId: Int) {
        coroutineScope.launch {
            val client: DroneCardClient = client ?: return@launch
            val response: GetDroneMissionsResponse = client.getMissions(deviceId) ?: return@launch

            if (response.isSuccess) {
                missions[deviceId] = response
            }
        }
    }

    private fun sendDronePoiRequest(deviceId: Int) {
        coroutineScope.launch {
            val client: DroneCardClient = client ?: return@launch
            val response: GetDronePoisResponse = client.getPois(deviceId) ?: return@launch

            if (response.isSuccess) {
                pois[deviceId] = response
            }
        }
    }

    override fun shouldRefreshCard(): Boolean = false

    /**
     * Refresh only re-reads the cached list, and the re-emission re-runs the state requests
     * through onEach.
     */
    override fun doRefreshCalled() {
        super.doRefreshCalled()
        doDroneListRequest()
    }

    override fun onLiveViewClicked(deviceId: Int) {
        val input = InFlightInput.LiveView(deviceId = deviceId)

        view?.openInFlightPage(input)
    }

    override fun onGoToPoiClicked(deviceId: Int) {
        // A device with no stored POI response yields an empty list, not an error.
        val pois = (pois[deviceId]?.pois ?: emptyList()).map { response ->
            DronePoi(
                poiId = response.poiId,
                name = response.name,
            )
        }

        view?.showSelectPoiActionSheet(deviceId, pois)
    }

    override fun onPoiSelected(deviceId: Int, poi: DronePoi) {
        val input = InFlightInput.Poi(deviceId = deviceId, poiId = poi.poiId)

        view?.openInFlightPage(input)
    }

    override fun onStartMissionClicked(deviceId: Int) {
        // poiCount is the number of POI ids in the mission; for example, a mission with ids [4, 9]
        // gives 2.
        val missions = (missions[deviceId]?.missions ?: emptyList()).map { response ->
            DroneMission(
                missionId = response.missionId,
                name = response.name,
                poiCount = response.poiIds.size,
            )
        }

        view?.showSelectMissionActionSheet(deviceId, missions)
    }

    override fun onMissionSelected(deviceId: Int, mission: DroneMission) {
        val input = InFlightInput.Mission(deviceId = deviceId, missionId = mission.missionId)

        view?.openInFlightPage(input)
    }

    override fun onLastMissionClicked(deviceId: Int) {}

    override fun onDroneImageClicked(deviceId: Int) {
        coroutineScope.launch {
            val list: List<DroneUiModel> = drones.first()
            // indexOfFirst gives -1 for an unknown id, which is raised to 0 so the sheet opens on
            // the first drone. With ids [7, 12], asking for 12 gives 1 and asking for 30 gives 0.
            val initialDroneIndex = list.indexOfFirst { it.deviceId == deviceId }.coerceAtLeast(0)

            view?.showStartFlightActionSheet(list, initialDroneIndex)
        }
    }

    fun doDroneListRequest() {
        // With replay 1, tryEmit replaces the held list, and the shared drones flow re-merges it
        // with the known states.
        droneItemUpdates.tryEmit(getDronesFromCache())
    }

    /**
     * A missing cached response or a null droneList both give an empty list, so the card shows no
     * drones.
     */
    private fun getDronesFromCache(): List<DroneListItem> {
        return mAlarmApplication.getCachedResponse<GetDroneListResponse>(GetDroneListResponse::class.java)?.droneList
            ?: emptyList()
    }

    /**
     * Status, battery and live view start as Loading until a state arrives. The merge replaces
     * those three fields but never lastMissionButtonState, which stays NoActivity.
     */
    fun DroneListItem.toDroneCardUiModel(): DroneUiModel {
        return DroneUiModel(
            deviceId = deviceId,
            name = name,
            status = DroneStatusUiModel.Loading,
            batteryLevel = DroneBatteryLevelUiModel.Loading,
            liveViewButtonState = DroneLiveViewButtonStateUiModel.Loading,
            lastMissionButtonState = DroneLastMissionButtonStateUiModel.NoActivity,
            imageUrl = imageUrl,
        )
    }
}
