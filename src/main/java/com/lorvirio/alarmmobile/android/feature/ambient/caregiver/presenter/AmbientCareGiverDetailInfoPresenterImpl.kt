/*
 * Runs the detail screen for one care receiver, picked by careReceiverId. On start it shows the
 * cached events summary if it belongs to that receiver, or a loading state if not, and then always
 * asks the client for a fresh seven-day summary and the customer's geofences. Responses come back
 * through onUpdate: a summary rebuilds the info card and up to four tiles, fences update the
 * location tile, and a participant id starts a call. Click handlers only forward navigation to the
 * view, reading the nickname from the cache where one is needed. Microphone permission handling is
 * delegated to one flow object, which is wired to the view in attachView and released in
 * detachView.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientFeatureTypeEnum
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverDetailInfoClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverDetailInfoClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientLocationMapPosition
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.permission.MpersPermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientActivityTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientBatteryTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientFeelingTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientInitialSizeModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientLocationTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.AmbientTileModel
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareReceiverDetailInfoView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientCardItemUtils
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientEventsUtil
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientInitialExtractor
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.CareGiverInjectorUtils
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.hasFeature
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverEventsSummaryResponse
import com.lorvirio.alarmmobile.android.feature.ambient.core.util.AmbientDisplayTimeUtil
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverItem
import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverPermissions
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionRequestFlow
import com.lorvirio.alarmmobile.android.feature.ambient.voice.presenter.MicrophonePermissionRequestFlowImpl
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.request.GetParticipantIdForCareReceiverRequest
import com.lorvirio.alarmmobile.android.feature.ambient.voice.webservices.response.ParticipantIdResult
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.response.GetAllFencesForCustomerResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.presenter.ViewProperties
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.businessobject.HttpException
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The MicrophonePermissionRequestFlow interface is implemented by delegating to the same
 * microphonePermissionRequestFlow instance that attachView and detachView wire up, so the
 * delegated calls and that wiring act on one shared object. The helper objects and the request
 * processor all come from injectorUtils, so a different injector can replace them.
 */
class AmbientCareGiverDetailInfoPresenterImpl(application : AlarmApplication,
                                              nickNameInitialSizeModel : AmbientInitialSizeModel,
                                              injectorUtils: CareGiverInjectorUtils = CareGiverInjectorUtils(),
                                              private val careReceiverId: Int,
                                              private val microphonePermissionRequestFlow : MicrophonePermissionRequestFlow = MicrophonePermissionRequestFlowImpl(application))
    : AlarmPresenterImpl<AmbientCareReceiverDetailInfoView, AmbientCareGiverDetailInfoClient>(application, injectorUtils.provideMultiSystemAccessManager(),
        injectorUtils.provideRequestProcessor()),
        AmbientCareGiverDetailInfoPresenter,
        MicrophonePermissionRequestFlow by microphonePermissionRequestFlow {

    private val ambientEventsUtil : AmbientEventsUtil = injectorUtils.provideAmbientEventsUtil()
    private val ambientCardItemUtils : AmbientCardItemUtils = injectorUtils.provideAmbientCardItemUtils()
    /**
     * The extractor is built with the size model from the constructor, and location tiles use it
     * to turn the nickname into an initials model.
     */
    private val initialExtractor : AmbientInitialExtractor = injectorUtils.provideAmbientInitialExtractor(nickNameInitialSizeModel)
    private val displayTimeUtil : AmbientDisplayTimeUtil = injectorUtils.provideAmbientDisplayTimeUtil()
    private val mpersPermissionChecker : MpersPermissionChecker = injectorUtils.provideMpersPermissionChecker()

    /**
     * The client gets this presenter as its third argument; request results come back through
     * onUpdate and onRequestFailed below.
     */
    override fun createClient(): AmbientCareGiverDetailInfoClientImpl {
        return AmbientCareGiverDetailInfoClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun attachView(view: AmbientCareReceiverDetailInfoView, properties: ViewProperties?) {
        // super runs first so the view is attached before the permission flow gets it; registering
        // this presenter as the callback lets the flow reach permissionGranted.
        super.attachView(view, properties)
        microphonePermissionRequestFlow.attachViewExtension(view)
        microphonePermissionRequestFlow.registerCallback(this)
    }

    override fun onStart() {
        super.onStart()
        val cachedResponse = mAlarmApplication.getCachedResponse(GetAmbientCareReceiverEventsSummaryResponse::class.java)
        val cachedCareReceiverItem = cachedResponse?.ambientCareReceiverItem
        // The cached summary is used only when it belongs to this receiver. For example, with
        // careReceiverId 5 and a cached item for receiver 8, the screen shows loading instead of
        // another person's data.
        if (cachedCareReceiverItem != null && careReceiverId == cachedCareReceiverItem.careReceiverId) {
            updateView(cachedCareReceiverItem)
        } else {
            view?.showLoading()
        }

        // The call button state comes from two separate checks, one for voice read permission and
        // one for voice write permission.
        view?.updateCallButton(
                hasSufficientPermissions(AmbientVoiceReadPermissionChecker()),
                hasSufficientPermissions(AmbientVoiceWritePermissionChecker()))

        // Runs even after a cache hit, so cached content shown above is later replaced by fresh
        // data through onUpdate.
        requestLatestData()
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        super.onUpdate(response, bundle)

        // A summary without an item, or an empty fence list, changes nothing, so the view keeps
        // what it already shows.
        if(response is GetAmbientCareReceiverEventsSummaryResponse) {
            val careReceiverItem = response.ambientCareReceiverItem
            if (careReceiverItem != null) {
                updateView(careReceiverItem)
            }
        } else if (response is GetAllFencesForCustomerResponse && !response.geoFencesList.isEmpty()) {
            view?.updateLocationTile(response.geoFencesList)
        } else if (response is ParticipantIdResult) {
            // This result is the answer to the request made in permissionGranted.
            view?.startCall(response.participantId)
        }
    }

    override fun doRefreshCalled() {
        requestLatestData()
    }

    /**
     * Public so it can be called directly as well as from onStart and onUpdate. If
     * shouldShowDetailInfo rejects the receiver's data-share acceptance and device list, the
     * screen is closed instead of drawn.
     */
    fun updateView(careReceiverItem : AmbientCareReceiverItem) {
        if (ambientCardItemUtils.shouldShowDetailInfo(
                        careReceiverItem.ambientCareReceiverPermissions.dataShareAccept,
                        careReceiverItem.devices)) {

            // shouldShowDeviceMoved is fixed to true on this screen; the MPERS permission result
            // is read from the multi-system access manager.
            view?.updateCareReceiverInfo(ambientCardItemUtils.mapCRItemToCardItem(
                    careReceiverItem,
                    mMsaManager.hasSufficientPermissions(mpersPermissionChecker),
                    shouldShowDeviceMoved = true
            ))

            // isFlagged is true only when flagIndicator equals 4, and it is passed only to the
            // activity and battery tile builders.
            val isFlagged = careReceiverItem.flagIndicator == 4

            // Each builder returns null when the first device lacks its feature, so the list can
            // hold anywhere from zero to four tiles.
            val tileList = ArrayList<AmbientTileModel>()

            createFeelingTileModel(careReceiverItem)?.let {
                tileList.add(it)
            }

            createLocationTileModel(careReceiverItem)?.let {
                tileList.add(it)
            }

            createActivityTileModel(careReceiverItem, isFlagged)?.let{
                tileList.add(it)
            }

            createBatteryTileModel(careReceiverItem, isFlagged)?.let {
                tileList.add(it)
            }

            // Sorting by full class name gives a fixed order no matter the add order. The four
            // models share one package, so the order is Activity, Battery, Feeling, Location.
            view?.updateTiles(tileList.sortedBy { it.javaClass.name })

        } else {
            view?.exitScreen()
        }
    }

    override fun detachView() {
        // This mirrors attachView: super first, then the permission flow lets go of the view and
        // of this presenter as its callback.
        super.detachView()
        microphonePermissionRequestFlow.detachViewExtension()
        microphonePermissionRequestFlow.unregisterCallBack()
    }

    override fun onActivityTileHeaderClicked() {
        val cachedResponse = mAlarmApplication.getCachedResponse(GetAmbientCareReceiverEventsSummaryResponse::class.java)
        // Falls back to an empty nickname when nothing is cached.
        val crNickName = cachedResponse?.ambientCareReceiverItem?.nickName

        view?.goToActivityHistoryFragment(careReceiverId, crNickName ?: "")
    }

    override fun onBatteryTileHeaderClicked() {
        view?.goToBatteryHistoryFragment()
    }

    override fun onFeelingTileHeaderClicked() {
        view?.goToFeelingHistoryFragment(careReceiverId)
    }

    override fun onLocationTileHeaderClicked() {
        view?.goToLocationHistoryFragment()
    }

    override fun onLocationTileMapLoaded() {
        // Once the map is ready, cached fences are pushed to the tile. A missing or empty cache
        // leaves the tile unchanged, as onUpdate also does.
        val fences = mAlarmApplication.getCachedResponse(
                GetAllFencesForCustomerResponse::class.java)?.geoFencesList ?: emptyList()

        if (!fences.isEmpty()) {
            view?.updateLocationTile(fences)
        }
    }

    override fun onLocationTileClicked() {
        // Reads the nickname from the cache the same way as the activity header click, with an
        // empty string when nothing is cached.
        val cachedResponse = mAlarmApplication.getCachedResponse(GetAmbientCareReceiverEventsSummaryResponse::class.java)
        val crNickName = cachedResponse?.ambientCareReceiverItem?.nickName

        view?.goToPrimaryLocationFragment(careReceiverId, crNickName ?: "")
    }

    override fun goToAndroidSettings() {
        view?.goToAndroidSettings()
    }

    override fun profileSettingClicked() {
        view?.goToProfileSettings(careReceiverId)
    }

    /**
     * Only the first device is checked, and the when below takes the first matching branch. If the
     * event is null, errorCode is 1. If the receiver is flagged and the level is over 20,
     * errorCode is 2. If flagged and under 20, the level is set to 0. Otherwise batteryState 1 or
     * 2 marks the tile as charging. Example: flagged with level 15 gives level 0, while unflagged
     * with level 15 and state 2 gives isCharging true and level 15. A flagged level of exactly 20
     * matches neither flag and falls through to the charging or normal branch.
     */
    private fun createBatteryTileModel(careReceiverItem : AmbientCareReceiverItem, isFlagged: Boolean) : AmbientBatteryTileModel? {
        val cachedDeviceItem = careReceiverItem.devices.firstOrNull()
        val cachedFeatureList = cachedDeviceItem?.features

        if (cachedDeviceItem != null && cachedFeatureList != null
                && cachedFeatureList.hasFeature(AmbientFeatureTypeEnum.BATTERY)) {
            //If BATTERY feature exists
            val latestBatteryEvent = ambientEventsUtil.getLatestBatteryEventFromThePast7Days(careReceiverItem.events)
            val batteryHealthFlag = latestBatteryEvent != null && isFlagged && latestBatteryEvent.batteryLevel > 20
            val lowBatteryLevel = latestBatteryEvent != null && isFlagged && latestBatteryEvent.batteryLevel < 20

            return AmbientBatteryTileModel().apply {
                when {
                    //BATTERY EventModel doesn't exist
                    latestBatteryEvent == null -> errorCode = 1

                    //BATTERY_HEALTH maybe(only if CR is flagged) thrown
                    batteryHealthFlag -> errorCode = 2

                    //battery level is low, set to 0
                    lowBatteryLevel -> level = 0

                    //charging
                    latestBatteryEvent.batteryState == 1
                            || latestBatteryEvent.batteryState == 2 -> {
                        isCharging = true
                        level = latestBatteryEvent.batteryLevel
                    }

                    //normal state
                    else -> {
                        level = latestBatteryEvent.batteryLevel
                    }
                }

                // Set after the when, so history can be enabled even on error tiles.
                isHistoryEnabled = cachedFeatureList.hasFeature(AmbientFeatureTypeEnum.BATTERY_HISTORY)
            }
        }

        return null
    }

    /**
     * Returns null unless the first device lists LOCATION. Otherwise the tile is filled from that
     * device's locationTileItem, the receiver's profile data and any cached geofences, using an
     * empty fence list when none are cached.
     */
    private fun createLocationTileModel(careReceiverItem : AmbientCareReceiverItem) : AmbientLocationTileModel? {
        val cachedDeviceItem = careReceiverItem.devices.firstOrNull()
        val cachedFeatureList = cachedDeviceItem?.features

        if (cachedDeviceItem != null && cachedFeatureList != null
                && cachedFeatureList.hasFeature(AmbientFeatureTypeEnum.LOCATION)) {

            // Despite its name, this holds the result of shouldShowDataNotShared. Example:
            // gpsAccept true, gpsPermission false and device type 1 give true, which turns history
            // off below; with device type 2 the result is false.
            val isPhoneEnabled = shouldShowDataNotShared(cachedDeviceItem.type, careReceiverItem.ambientCareReceiverPermissions)
            val locationTileItem = cachedDeviceItem.locationTileItem
            val geoFenceList : List<GeoFenceItem> = mAlarmApplication.getCachedResponse(
                    GetAllFencesForCustomerResponse::class.java)?.geoFencesList ?: listOf()

            return AmbientLocationTileModel().apply {

                // History needs both shared data and the LOCATION_HISTORY feature, while last
                // location depends only on LAST_LOCATION.
                historyEnabled = !isPhoneEnabled && cachedFeatureList.hasFeature(AmbientFeatureTypeEnum.LOCATION_HISTORY)
                lastLocationEnabled = cachedFeatureList.hasFeature(AmbientFeatureTypeEnum.LAST_LOCATION)

                // The dynamic map is allowed only when the location state says it has a valid map
                // state; the state and status are still copied either way.
                isDynamicMapEnabled = locationTileItem.locationState.hasValidMapState()
                locationState = locationTileItem.locationState
                locationStatus = locationTileItem.locationStatus
                geoFences = geoFenceList

                fenceName = locationTileItem.fenceName
                mapCenterPos = AmbientLocationMapPosition(
                        locationTileItem.mapCenterLatitude,
                        locationTileItem.mapCenterLongitude
                )

                locationAccuracy = locationTileItem.locationAccuracy

                isPrimaryFenceAssigned = locationTileItem.isPrimaryFenceAssigned

                // displayTime and userInfo are filled in place on objects the tile model already
                // holds, not assigned new ones.
                displayTime.apply {
                    relativeTime = locationTileItem.relativeTime
                    relativeTimeAccessibilityText = locationTileItem.relativeTimeAccessibilityText
                }

                userInfo.apply {
                    profilePhotoUrl = careReceiverItem.profilePhotoUrl
                    nickname = careReceiverItem.nickName
                    // Initials are taken from the nickname that was just assigned on the line
                    // above.
                    nickNameInitialModel = initialExtractor.geInitialModel(nickname)
                }
            }

        }

        return null
    }

    // Data counts as not shared when GPS is not both accepted and permitted, except for device type 2
    private fun shouldShowDataNotShared(deviceType: Int, permissions: AmbientCareReceiverPermissions): Boolean {
        return (!permissions.gpsAccept || !permissions.gpsPermission) && deviceType != 2
    }

    /**
     * Returns null unless the first device lists FEELING. With a feeling event from the past seven
     * days, the tile holds that event and its time formatted in the system time zone. Without one,
     * it holds only errorCode 1.
     */
    private fun createFeelingTileModel(careReceiverItem : AmbientCareReceiverItem) : AmbientFeelingTileModel? {
        val cachedDeviceItem = careReceiverItem.devices.firstOrNull()
        val cachedFeatureList = cachedDeviceItem?.features

        if (cachedDeviceItem != null && cachedFeatureList != null
                && cachedFeatureList.hasFeature(AmbientFeatureTypeEnum.FEELING)) {
            //If FEELING feature exists

            val latestFeelingEvent = ambientEventsUtil.getLatestFeelingEventFromThePast7Days(careReceiverItem.events)

            return AmbientFeelingTileModel().apply {

                if (latestFeelingEvent != null) {
                    feelingEvent = latestFeelingEvent

                    displayTimeModel =
                            displayTimeUtil.getDisplayTimeFormatInSystemTz(latestFeelingEvent.feelingTimestamp)
                } else {
                    errorCode = 1
                }
            }
        }

        return null
    }


    /**
     * The checks run in order and the first failing one sets the error. Code 1 means steps are not
     * both accepted and permitted, 2 means no steps events in seven days, 3 means noRecentSteps,
     * and 4 means no recorded steps events. A flagged receiver that passes all four also gets
     * errorCode 2. Only when nothing matches does the tile get today's steps, in the receiver's
     * own time zone, plus the moving average.
     */
    private fun createActivityTileModel(careReceiverItem : AmbientCareReceiverItem, isFlagged: Boolean) : AmbientActivityTileModel? {
        val isStepsPermissionAccepted = careReceiverItem
                .ambientCareReceiverPermissions.stepsAccept && careReceiverItem.ambientCareReceiverPermissions.stepsPermission
        val cachedDeviceItem = careReceiverItem.devices.firstOrNull()
        val cachedFeatureList = cachedDeviceItem?.features

        if (cachedDeviceItem != null && cachedFeatureList != null
                && cachedFeatureList.hasFeature(AmbientFeatureTypeEnum.ACTIVITY)) {

            return AmbientActivityTileModel().apply {
                when {
                    !isStepsPermissionAccepted -> {
                        errorCode = 1
                    }
                    !ambientEventsUtil.hasStepsEventsInThePast7Days(careReceiverItem.events) -> {
                        errorCode = 2
                    }
                    careReceiverItem.noRecentSteps -> {
                        errorCode = 3
                    }
                    !ambientEventsUtil.hasRecordedStepsEvents(careReceiverItem.events) -> {
                        errorCode = 4
                    }
                    isFlagged -> errorCode = 2
                    else -> {
                        steps = ambientEventsUtil.getLatestStepsValueForToday(
                                careReceiverItem.events,  0,
                                careReceiverItem.ambientCareReceiverPermissions.timeZone)
                        movingAverage = careReceiverItem.movingAverageSteps
                    }
                }
            }
        } else {
            return null
        }
    }

    /**
     * Both requests go out together and their responses reach onUpdate in any order. Nothing is
     * requested while client is null.
     */
    private fun requestLatestData() {
        //request events of the past 7 days for this care receiver
        client?.doGetAmbientCareReceiverEventsSummaryRequest(careReceiverId, 7)
        //Request Geo Fences
        client?.doGetAllFencesForCustomerRequest(mAlarmApplication.selectedCustomerId)
    }

    /**
     * Called back by the permission flow once access is granted. It asks for the participant id
     * that onUpdate turns into startCall, and returns Unit when there is no client.
     */
    override fun permissionGranted() =
            client?.doGetParticipantIdForCareReceiver(careReceiverId) ?: Unit

    override fun <T : BaseRequest<*>> onRequestFailed(request: T, httpException: HttpException?) {
        super.onRequestFailed(request, httpException)
        // Only a failed participant-id request shows the snackbar; all other failures are left to
        // the superclass handling above.
        if (request is GetParticipantIdForCareReceiverRequest) {
            view?.showSnackbar(R.string.ambient_voice_generic_internal_error)
        }
    }

    companion object
}
