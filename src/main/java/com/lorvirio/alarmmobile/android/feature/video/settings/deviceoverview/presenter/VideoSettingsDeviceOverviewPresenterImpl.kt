/*
 * Drives an overview screen for one video device: it finds the device, turns it into several view
 * models and keeps the status and signal readings current. In onCreate the wrappedDevice state
 * flow is filled, either straight from the input or by searching the fetched settings device list.
 * Every UI flow derives from that one state, so emitting a new device re-renders each section that
 * maps it. Once a view exists, collectors run inside viewJob, and the first view creation sends
 * network info and device status requests whose responses arrive through onUpdate and feed two
 * replaying shared flows. Rename and delete also patch responses cached on the application object.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCache
import com.lorvirio.alarmmobile.android.feature.video.settings.VideoSettingsCacheImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.client.VideoSettingsDeviceOverviewClient
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.client.VideoSettingsDeviceOverviewClientImpl
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewAutomation
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewDeviceDetails
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewInput
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.DeviceOverviewSettings
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.model.NetworkInfo
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.view.VideoSettingsDeviceOverviewView
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.request.GetNetworkInfoRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.deviceoverview.webservice.response.GetNetworkInfoResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatus
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.model.DeviceStatusUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice.GetDeviceStatusRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.devicestatus.webservice.GetDeviceStatusResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.main.model.LightCameraType
import com.lorvirio.alarmmobile.android.feature.video.settings.main.webservice.GetVideoSettingsCameraListResponse
import com.lorvirio.alarmmobile.android.feature.video.settings.model.VideoSettingsDevice
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalHealth
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrength
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model.SignalStrengthUiModel
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthRequest
import com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.webservice.GetSignalStrengthResponse
import com.lorvirio.alarmmobile.android.permission.ShowDeleteCameraLinkPermissionChecker
import com.lorvirio.alarmmobile.android.permission.ViewChangeVideoSettingsWritePermissionsChecker
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.webservice.response.CameraListItem
import com.lorvirio.alarmmobile.android.webservice.response.GetCameraListResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDoorbellCameraListResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

class VideoSettingsDeviceOverviewPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager,
    requestProcessor: IRequestProcessor,
    permissions: Permissions,
    internal val input: DeviceOverviewInput,
    private val cache: VideoSettingsCache,
) : AlarmPresenterImpl<VideoSettingsDeviceOverviewView, VideoSettingsDeviceOverviewClient>(application, msaManager, requestProcessor),
    VideoSettingsDeviceOverviewPresenter {

    /**
     * Bundles the two permission checkers so they can be supplied from outside; both default to
     * fresh instances.
     */
    data class Permissions(
        val editCameraSettingsPermissionsChecker: ViewChangeVideoSettingsWritePermissionsChecker =
            ViewChangeVideoSettingsWritePermissionsChecker(),
        val showDeleteCameraLinkPermissionChecker: ShowDeleteCameraLinkPermissionChecker = ShowDeleteCameraLinkPermissionChecker(),
    )

    /**
     * Lifecycle of the device lookup: starts as Loading, then becomes Device or Error; Device may
     * be replaced again after a rename or a network info response.
     */
    sealed class WrappedDevice {
        object Loading : WrappedDevice()
        data class Device(val device: VideoSettingsDevice) : WrappedDevice()
        data class Error(val cause: Cause) : WrappedDevice() {
            /**
             * DeviceNotFound means the list loaded but held no matching id; RequestError means the
             * list could not be obtained or the lookup was cancelled.
             */
            enum class Cause {
                DeviceNotFound,
                RequestError,
            }
        }
    }

    /**
     * Guards the initial network info and device status requests so they go out on the first view
     * creation only; later view recreations rely on the replayed updates instead.
     */
    private var isViewCreatedInitially = false

    /**
     * Read once at construction; this id keys the requests and the onUpdate filter.
     */
    internal val deviceId = input.deviceId
    private val editCameraSettingsPermissionsChecker = permissions.editCameraSettingsPermissionsChecker
    private val showDeleteCameraLinkPermissionChecker = permissions.showDeleteCameraLinkPermissionChecker
    /**
     * As a StateFlow it conflates equal values: emitting a Device equal to the current one
     * produces no new emission, and each new collector immediately gets the current state.
     */
    private val wrappedDevice = MutableStateFlow<WrappedDevice>(WrappedDevice.Loading)

    /**
     * replay = 1 keeps the latest status so a recreated view is shown it again without a new
     * request.
     */
    private val deviceStatusUpdates = MutableSharedFlow<DeviceStatusUiModel>(replay = 1)
    /**
     * Replays the latest signal reading the same way; written from the response handlers,
     * onRequestFailed and doRefreshCalled.
     */
    internal val signalStrengthUpdates = MutableSharedFlow<SignalStrengthUiModel>(replay = 1)

    /**
     * Only the Device state passes; Loading and Error never reach the derived section flows, so
     * those sections stay empty until a device is known.
     */
    internal val device: Flow<VideoSettingsDevice> = wrappedDevice
        .filterIsInstance<WrappedDevice.Device>()
        .map { it.device }
    private val cameraDetails: Flow<DeviceOverviewDeviceDetails> = device.map { createDeviceOverviewCameraDetails(it) }
    /**
     * Emits one cache-based Loading value for the first device, then, only if that part completed
     * normally (null cause), switches to the live updates flow; because of take(1), later device
     * emissions do not re-read the cache. The updates flow never completes, so collectors run
     * until cancelled.
     */
    private val deviceStatus: Flow<DeviceStatusUiModel> = device
        .take(1).map { getCachedDeviceStatus(input) }
        .onCompletion { if (it == null) emitAll(deviceStatusUpdates) }
    /**
     * Same shape as deviceStatus, but the initial value depends on the device's network info, so
     * an Ethernet device starts as Ethernet rather than Loading.
     */
    private val signalStrength: Flow<SignalStrengthUiModel> = device
        .take(1).map { getCachedSignalStrength(it) }
        .onCompletion { if (it == null) emitAll(signalStrengthUpdates) }
    private val deviceOverviewSettings: Flow<DeviceOverviewSettings> = device.map { createDeviceOverviewSettings(it) }
    private val deviceOverviewAutomation: Flow<DeviceOverviewAutomation> = device.map { createDeviceOverviewAutomation(it) }
    /**
     * True only while the lookup is pending; Error counts as not loading.
     */
    private val isLoading: Flow<Boolean> = wrappedDevice.map { it is WrappedDevice.Loading }

    /**
     * Parent of all view-bound collectors; replaced on each onViewCreated and cancelled in
     * onDestroyView. Starts as an unused placeholder so cancel can always be called.
     */
    private var viewJob: Job = Job()

    override fun createClient(): VideoSettingsDeviceOverviewClient {
        return VideoSettingsDeviceOverviewClientImpl(mAlarmApplication, mRequestProcessor, this, VideoSettingsCacheImpl)
    }

    override fun onCreate() {
        super.onCreate()
        // Starts the device lookup before any view exists, so the result may already sit in
        // wrappedDevice when collectors attach.
        setUpDevice()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        // The collectors are children of this job, so cancelling it in onDestroyView stops every
        // one of them at once.
        viewJob = coroutineScope.launch { observeUiData() }

        if (!isViewCreatedInitially) {
            // Waits for the first resolved device, so no request goes out if the lookup ends in
            // Error. Network info is requested because its response decides whether a signal
            // strength request follows.
            device
                .take(1)
                .onEach {
                    client?.getNetworkInfo(deviceId)
                    client?.getDeviceStatus(deviceId)
                }
                .launchIn(coroutineScope)
            isViewCreatedInitially = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewJob.cancel()
    }

    /**
     * Each collector is launched as a child of the receiver scope, the viewJob coroutine. Because
     * the StateFlow and the replaying flows deliver their current value on subscription, a
     * recreated view is repopulated without new requests.
     */
    private fun CoroutineScope.observeUiData() {
        cameraDetails
            .onEach { view?.showCameraDetails(deviceId, it) }
            .launchIn(this)
        deviceStatus
            .onEach { view?.showDeviceStatus(deviceId, it) }
            .launchIn(this)
        signalStrength
            .onEach { view?.showSignalStrength(deviceId, it) }
            .launchIn(this)
        deviceOverviewSettings
            .onEach { view?.showSettings(it) }
            .launchIn(this)
        deviceOverviewAutomation
            .onEach(::updateAutomationSectionUi)
            .launchIn(this)
        isLoading
            .onEach { view?.setLoading(it) }
            .launchIn(this)
        device
            .take(1)
            .onEach {
                // These visibility settings are applied once per view, on the first device, and
                // are not updated by later device emissions.
                view?.setViewUsageReportVisibility(true)
                // Removal is offered only when both permission checks pass;
                // onRemoveThisDeviceClicked later rechecks just the edit permission.
                val isAllowedToDelete = hasSufficientPermissions(editCameraSettingsPermissionsChecker) &&
                    hasSufficientPermissions(showDeleteCameraLinkPermissionChecker)
                view?.setRemoveDeviceVisibility(isAllowedToDelete)
            }
            .launchIn(this)

        // Only Error states act here; Loading and Device fall to the else branch. Since
        // wrappedDevice replays its current value, a view created after an error sees the same
        // message again.
        wrappedDevice
            .onEach { wrapped ->
                when ((wrapped as? WrappedDevice.Error)?.cause) {
                    // The view is expected to call onDeviceNotSupportedAcknowledged, which
                    // finishes it; RequestError instead finishes right away.
                    WrappedDevice.Error.Cause.DeviceNotFound -> view?.showDeviceNotSupportedMessage()
                    WrappedDevice.Error.Cause.RequestError -> {
                        view?.showFailedMessage()
                        view?.finish()
                    }
                    else -> Unit
                }
            }
            .launchIn(this)
    }

    override fun onDeviceNotSupportedAcknowledged() {
        view?.finish()
    }

    private fun updateAutomationSectionUi(automation: DeviceOverviewAutomation) {
        // The section is hidden when all three flags are false and no connected recorder is
        // present.
        if (shouldShowAutomationSection(automation)) {
            view?.showAutomation(automation)
        } else {
            view?.hideAutomation()
        }
    }

    private fun setUpDevice() {
        // Fetching a device by ID requires loading the whole device list and filtering it.
        coroutineScope.launch {
            // A device passed in directly skips the network lookup entirely.
            if (input is DeviceOverviewInput.Device) {
                wrappedDevice.emit(WrappedDevice.Device(input.device))
                return@launch
            }
            try {
                // devices is null when the client is missing or the response is not successful;
                // that null is what maps to RequestError below.
                val devices = client?.getSettingsDeviceList()
                    ?.takeIf { it.isSuccess }
                    ?.cameras

                val deviceFlow = devices
                    ?.firstOrNull { it.deviceId == input.deviceId }
                    ?.toModel()

                // Branch order matters: a failed fetch must be reported as RequestError before the
                // not-found check, since a null list also yields a null match.
                wrappedDevice.emit(
                    when {
                        devices == null -> WrappedDevice.Error(WrappedDevice.Error.Cause.RequestError)
                        deviceFlow == null -> WrappedDevice.Error(WrappedDevice.Error.Cause.DeviceNotFound)
                        else -> WrappedDevice.Device(deviceFlow)
                    },
                )
            } catch (e: CancellationException) {
                // Publishes an error state so observers are not left on Loading, then rethrows so
                // cancellation still propagates to the scope.
                wrappedDevice.emit(WrappedDevice.Error(WrappedDevice.Error.Cause.RequestError))
                throw e
            }
        }
    }

    /**
     * Sends both requests, then resets both sections to Loading while keeping a timestamp. The
     * refreshing indicator is cleared at once, not after responses arrive.
     */
    override fun doRefreshCalled() {
        client?.getDeviceStatus(deviceId)
        client?.getNetworkInfo(deviceId)
        coroutineScope.launch {
            // first() suspends until a device is known and returns the flow's first, cache-based
            // value, whose lastUpdate is carried into the new Loading state.
            val status = deviceStatus.first()
            deviceStatusUpdates.emit(DeviceStatusUiModel.Loading(status.lastUpdate))

            val signal = signalStrength.first()
            signalStrengthUpdates.emit(SignalStrengthUiModel.Loading(signal.lastUpdate))
        }

        view?.clearRefreshing()
    }

    /**
     * Yields Loading with the cached status update, or Loading(null) when nothing is cached for
     * this id.
     */
    internal fun getCachedDeviceStatus(input: DeviceOverviewInput): DeviceStatusUiModel =
        DeviceStatusUiModel.Loading((cache.getDeviceStatus(input.deviceId)?.data)?.toUpdate())

    internal fun getCachedSignalStrength(cacheKey: VideoSettingsDevice): SignalStrengthUiModel =
        when {
            // Ethernet connections have no signal reading, so the cache is not consulted.
            // Otherwise only a Success cache entry contributes data; any other entry, or none,
            // gives Loading(null).
            cacheKey.networkInfo?.connectivityState == NetworkInfo.ConnectivityState.Ethernet -> SignalStrengthUiModel.Ethernet
            else -> cache.getSignalStrength(cacheKey.id)
                .let { it as? VideoSettingsCache.Entry.Success<SignalStrength> }
                ?.data
                ?.toUpdate()
                .let(SignalStrengthUiModel::Loading)
        }

    override fun onGeneralClicked() {
        view?.openGeneralSettings(deviceId)
    }

    override fun onNetworkClicked() {
        view?.openNetworkSettings(deviceId)
    }

    override fun onVideoClicked() {
        view?.openVideoSettings(deviceId)
    }

    override fun onAudioClicked() {
        view?.openAudioSettings(deviceId)
    }

    override fun onAlertsClicked() {
        view?.openAlertsSettings(deviceId)
    }

    /**
     * The light flag is true for any light camera type other than NONE.
     */
    private fun createDeviceOverviewSettings(device: VideoSettingsDevice) =
        DeviceOverviewSettings(
            device.hasVideoSettings,
            device.supportsTwoWayAudio,
            device.lightCameraType != LightCameraType.NONE,
            device.isAlertCamera,
        )

    override fun onRecordingRulesClicked() {
        view?.openRecordingRulesCloud()
    }

    override fun onOnboardScheduleClicked() {
        view?.openOnboardSchedule(deviceId)
    }

    override fun onSetupDoorbellCallNotificationClicked() {
        view?.openDoorbellCallNotification()
    }

    /**
     * The doorbell-related flag needs both edit permission and a doorbell camera; a connected
     * recorder is wrapped only when the device has one.
     */
    private fun createDeviceOverviewAutomation(device: VideoSettingsDevice): DeviceOverviewAutomation =
        DeviceOverviewAutomation(
            device.connectedSvr?.let { DeviceOverviewAutomation.ConnectedRecorder(it.recorderName) },
            hasSufficientPermissions(editCameraSettingsPermissionsChecker) && device.isDoorbellCamera,
            device.supportsSDCardRecording,
            device.supportsRecordingRules,
        )

    override fun onConnectedRecorderClicked() {
        // Runs once a device is known and does nothing if the device has no connected recorder.
        withDevice { device ->
            device.connectedSvr?.let { view?.openConnectedRecorder(it) }
        }
    }

    override fun onViewUsageReportClicked() {
        view?.openUsageReport(deviceId)
    }

    override fun onRemoveThisDeviceClicked() {
        // Without edit permission the click is ignored silently; no message is shown.
        if (!hasSufficientPermissions(editCameraSettingsPermissionsChecker)) return

        view?.showConfirmRemoveDevicePrompt()
    }

    /**
     * The progress dialog is hidden in finally, so it closes on success, failure and cancellation
     * alike. A null client counts as failure because null compared with true is false.
     */
    override fun onRemoveDeviceConfirmed() {
        view?.setRemovingProgressDialogVisibility(true)
        coroutineScope.launch {
            try {
                val didDelete = client?.deleteDevice(deviceId)?.isSuccess == true
                if (didDelete) {
                    onDeviceDeletedSuccessfully()
                } else {
                    view?.showFailedMessage()
                }
            } catch (e: CancellationException) {
                view?.showFailedMessage()
                throw e
            } finally {
                view?.setRemovingProgressDialogVisibility(false)
            }
        }
    }

    /**
     * Runs after the server confirms deletion. The screen is marked for refresh and finished in
     * finally even if a list request throws, in which case updateCacheAfterDeleting is skipped.
     */
    private suspend fun onDeviceDeletedSuccessfully() {
        try {
            // Runs the three requests concurrently and waits for all of them.
            coroutineScope {
                // coroutineScope makes a failure in any of the three cancel the others and surface
                // here.
                listOf(
                    async { client?.getCameraList() },
                    async { client?.getDoorbellList() },
                    async { client?.getSettingsDeviceList() },
                ).awaitAll()
            }

            updateCacheAfterDeleting()
        } finally {
            view?.setRequiresRefresh()
            view?.finish()
        }
    }

    /**
     * Writes the new name into each cached response holding this device so other screens show it
     * without refetching; responses are re-cached only if at least one list actually changed.
     */
    private fun updateCacheAfterRenaming(name: String) {
        val cachedDashboard = mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java)

        val cachedCameraList = mAlarmApplication.getCachedResponse(GetCameraListResponse::class.java)
        val cachedDoorbellCameraList = mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse::class.java)
        val cachedVideoSettingsCameraList = mAlarmApplication.getCachedResponse(GetVideoSettingsCameraListResponse::class.java)

        val dashboardCameraItems = cachedDashboard?.cameraItems
        val dashboardDoorbellCameraItems = cachedDashboard?.doorbellCameraItems

        var hasCacheUpdate = false

        // The renamed dashboard list object is also assigned to the camera list response, so both
        // hold the same list afterwards.
        dashboardCameraItems?.updateDeviceName(deviceId = deviceId, newDescription = name)?.let { updated ->
            hasCacheUpdate = true
            cachedDashboard?.cameraItems = updated
            cachedCameraList?.cameraList = updated
        }

        dashboardDoorbellCameraItems?.updateDeviceName(deviceId = deviceId, newDescription = name)?.let { updated ->
            hasCacheUpdate = true
            cachedDashboard?.doorbellCameraItems = updated
            cachedDoorbellCameraList?.cameraList = updated
        }

        val videoSettingsVideoSettingsDevices = cachedVideoSettingsCameraList?.cameras
        // -1 stands for no cached list or no matching device; either case skips the update.
        val videoSettingsDeviceIndex = videoSettingsVideoSettingsDevices?.indexOfFirst { it.deviceId == deviceId } ?: -1

        if (videoSettingsVideoSettingsDevices != null && videoSettingsDeviceIndex != -1) {
            hasCacheUpdate = true
            // Works on a copy of the list and replaces the entry with a renamed copy rather than
            // mutating the cached entry.
            cachedVideoSettingsCameraList?.cameras = videoSettingsVideoSettingsDevices.toMutableList()
                .apply { this[videoSettingsDeviceIndex] = this[videoSettingsDeviceIndex].copy(name = name) }
        }

        // Skipping this avoids rewriting responses when the name was already current or the device
        // appears in no cached list.
        if (hasCacheUpdate) {
            cachedDashboard?.let(mAlarmApplication::cacheResponse)
            cachedCameraList?.let(mAlarmApplication::cacheResponse)
            cachedDoorbellCameraList?.let(mAlarmApplication::cacheResponse)
            cachedVideoSettingsCameraList?.let(mAlarmApplication::cacheResponse)
        }
    }

    override fun onEditCameraNameClicked() {
        withDevice { device ->
            view?.showEditCameraNamePrompt(device.name)
        }
    }

    override fun onSetCameraNameSaveClicked(newCameraName: String) {
        // Same silent permission guard as removal.
        if (!hasSufficientPermissions(editCameraSettingsPermissionsChecker)) return

        view?.setRenamingProgressDialogVisibility(true)
        coroutineScope.launch {
            try {
                val didUpdate = client?.doSetCameraNameRequest(deviceId, newCameraName)?.isSuccess == true
                if (didUpdate) {
                    updateCacheAfterRenaming(name = newCameraName)
                    // Re-emits the current device with the new name so the details section
                    // re-renders; status and signal are not re-seeded because their flows take
                    // only the first device.
                    device
                        .first()
                        .copy(name = newCameraName)
                        .also { emitDevice(it) }
                    view?.setRequiresRefresh()
                } else {
                    view?.showFailedMessage()
                }
            } catch (e: CancellationException) {
                view?.showFailedMessage()
                throw e
            } finally {
                view?.setRenamingProgressDialogVisibility(false)
            }
        }
    }

    override fun onLightsClicked() {
        withDevice { device ->
            view?.openLightsSettings(device)
        }
    }

    override fun onOpenDeviceStatusClicked() {
        withDevice { device ->
            view?.openDeviceStatus(device)
        }
    }

    override fun onOpenSignalStrengthClicked() {
        withDevice { device ->
            view?.openSignalStrength(device)
        }
    }

    /**
     * Called from onUpdate. A failed response marks signal strength as Error because the signal
     * request depends on this response.
     */
    private fun onNetworkInfoResponse(response: GetNetworkInfoResponse) {
        if (!response.isSuccess) {
            signalStrengthUpdates.tryEmit(SignalStrengthUiModel.Error)
            return
        }
        withDevice { device ->
            val networkInfo = response.toModel()
            // Stores network info on the device, which re-renders the sections derived from it
            // unless the copy equals the current device.
            emitDevice(device.copy(networkInfo = networkInfo))
            // Ethernet has no signal reading, so Ethernet is shown directly; otherwise the signal
            // request follows, and its response reaches handleGetSignalStrengthResponse through
            // onUpdate.
            if (networkInfo.connectivityState == NetworkInfo.ConnectivityState.Ethernet) {
                signalStrengthUpdates.tryEmit(SignalStrengthUiModel.Ethernet)
            } else {
                client?.getSignalStrength(deviceId)
            }
        }
    }

    override fun <T : BaseResponse?> onUpdate(response: T, bundle: Bundle?) {
        // Guard statement: Ignore if the update is for a specific device and not for the relevant device.
        if (bundle != null && bundle.containsKey("deviceId")) {
            // -1 is the fallback when the value is absent or not an int; such bundles are not
            // filtered out. For example, a bundle with deviceId 7 on a presenter for device 12
            // returns early.
            val updateDeviceId = bundle.getInt("deviceId", -1)
            if (updateDeviceId != -1 && updateDeviceId != deviceId) return
        }

        // Responses of any other type are ignored.
        when (response) {
            is GetSignalStrengthResponse -> handleGetSignalStrengthResponse(response)
            is GetDeviceStatusResponse -> handleGetDeviceStatusResponse(response)
            is GetNetworkInfoResponse -> onNetworkInfoResponse(response)
        }
    }

    /**
     * Maps a failed request to the section it feeds; a network info failure shows as a signal
     * strength error since signal strength is only requested after network info succeeds.
     */
    override fun <T : BaseRequest<*>> onRequestFailed(request: T, e: HttpException) {
        super.onRequestFailed(request, e)
        when (request) {
            is GetDeviceStatusRequest -> deviceStatusUpdates.tryEmit(DeviceStatusUiModel.Error)
            is GetSignalStrengthRequest, is GetNetworkInfoRequest -> signalStrengthUpdates.tryEmit(SignalStrengthUiModel.Error)
        }
    }

    /**
     * Does nothing without a cached dashboard. Copies the camera and doorbell lists currently
     * cached, which onDeviceDeletedSuccessfully has just requested, into the dashboard, each pair
     * only when its source response is cached.
     */
    private fun updateCacheAfterDeleting() {
        val cachedDashboard = mAlarmApplication.getCachedResponse(GetDashboardResponse::class.java) ?: return
        val cachedCameraList = mAlarmApplication.getCachedResponse(GetCameraListResponse::class.java)
        val cachedDoorbellCameraList = mAlarmApplication.getCachedResponse(GetDoorbellCameraListResponse::class.java)

        if (cachedCameraList != null) {
            cachedDashboard.cameraItems = cachedCameraList.cameraList
            cachedDashboard.cameraGroupItems = cachedCameraList.cameraGroupItemList
        }

        if (cachedDoorbellCameraList != null) {
            cachedDashboard.doorbellCameraItems = cachedDoorbellCameraList.doorbellCameraList
            cachedDashboard.doorbellRecoveryInfo = cachedDoorbellCameraList.doorbellRecoveryInfo
        }

        mAlarmApplication.cacheResponse(cachedDashboard)
    }

    /**
     * The edit flag comes from the edit permission check, evaluated again each time a device is
     * emitted.
     */
    internal fun createDeviceOverviewCameraDetails(device: VideoSettingsDevice): DeviceOverviewDeviceDetails =
        DeviceOverviewDeviceDetails(
            device.largeImageUrl,
            device.name,
            hasSufficientPermissions(editCameraSettingsPermissionsChecker),
            device.model,
            device.macAddress,
        )

    private fun handleGetSignalStrengthResponse(response: GetSignalStrengthResponse) {
        if (!response.isSuccess) {
            signalStrengthUpdates.tryEmit(SignalStrengthUiModel.Error)
            return
        }

        val signalStrength = response.toModel()

        // toModel and toUpdate turn the raw response into a reading with a health level and a
        // formatted time.
        signalStrengthUpdates.tryEmit(SignalStrengthUiModel.Content(signalStrength.toUpdate()))
    }

    private fun handleGetDeviceStatusResponse(response: GetDeviceStatusResponse) {
        if (!response.isSuccess) {
            deviceStatusUpdates.tryEmit(DeviceStatusUiModel.Error)
            return
        }

        val deviceStatus = response.toModel()

        deviceStatusUpdates.tryEmit(DeviceStatusUiModel.Content(deviceStatus.toUpdate()))
    }

    /**
     * The timestamp is formatted with this class's two patterns through formatDateTime.
     */
    private fun DeviceStatus.toUpdate() =
        DeviceStatusUiModel.Update(
            isOnline,
            lastUpdatedUtcTimestamp.formatDateTime(),
        )

    /**
     * SignalHealth.get derives the health level from the raw strength value, so both always match.
     */
    private fun SignalStrength.toUpdate() =
        SignalStrengthUiModel.Update(
            signalStrength,
            SignalHealth.get(signalStrength),
            lastUpdatedUtcTimestamp.formatDateTime(),
        )

    private fun shouldShowAutomationSection(automation: DeviceOverviewAutomation): Boolean =
        automation.showRecordingRules ||
                automation.showOnboardSchedule ||
                automation.showSetupDoorbellCallNotification ||
                automation.connectedRecorder != null

    /**
     * Passes both 12-hour and 24-hour patterns; AlarmDateUtils decides which one applies, given
     * the application context.
     */
    private fun Long.formatDateTime(): String =
        AlarmDateUtils.formatDateTime(
            mAlarmApplication.context,
            DATE_TIME_12HR_FORMAT,
            DATE_TIME_24HR_FORMAT,
            this,
        )

    // Returns the list if the matching item was renamed, null otherwise
    private fun ArrayList<CameraListItem>.updateDeviceName(deviceId: Int, newDescription: String): ArrayList<CameraListItem>? {
        // Only a matching item whose description differs is renamed, so an unchanged name returns
        // null and skips re-caching. The item is mutated in place, so the returned list is the
        // same object.
        this
            .firstOrNull {
                it.deviceId == deviceId &&
                        it.videoDeviceInfo.cameraDescription != newDescription
            }
            ?.let {
                it.videoDeviceInfo = it.videoDeviceInfo.copy(cameraDescription = newDescription)
                return this
            }

        return null
    }

    // Runs the block with the first available device
    private inline fun withDevice(crossinline block: suspend (VideoSettingsDevice) -> Unit) {
        // Suspends until a device is known; if the lookup ends in Error the block never runs and
        // the coroutine waits until the scope is cancelled.
        coroutineScope.launch { block(device.first()) }
    }

    /**
     * Used for every device change after the lookup; the equality conflation of wrappedDevice
     * applies.
     */
    internal suspend fun emitDevice(device: VideoSettingsDevice) {
        wrappedDevice.emit(WrappedDevice.Device(device))
    }

    companion object {
        /**
         * Both patterns put the date and the time on separate lines with the zone in parentheses.
         */
        private const val DATE_TIME_12HR_FORMAT = "M/d/yyyy\nhh:mm a (z)"
        private const val DATE_TIME_24HR_FORMAT = "M/d/yyyy\nHH:mm (z)"
    }
}
