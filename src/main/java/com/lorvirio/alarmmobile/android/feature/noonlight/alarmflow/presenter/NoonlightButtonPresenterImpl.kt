/*
 * Runs the panic-button screen. Pressing the button shows an active state, and releasing it starts
 * a PIN countdown. If the matching four-digit PIN is entered first, the alarm is cancelled or
 * verified; if the countdown ends first, an alarm is created. View state, countdown progress, the
 * cached PIN, a fail-safe alarm id and the last coordinates are mutable fields shared by the UI
 * callbacks, timer callbacks, location callbacks and server replies. Replies arrive through
 * onUpdate, which routes them to handlers that navigate the view and edit the cached account
 * status in place. The alarm ids and the active flag are re-read from the helper on every access.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.presenter

import android.location.Location
import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.ui.view.NoonlightButtonView
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.util.NoonlightAlarmHelper
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.util.NoonlightButtonNavDestination
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.NoonlightAlarmStatusEnum
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response.CancelNoonlightAlarmResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response.CreateNoonlightAlarmResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.alarmflow.webservices.response.VerifyNoonlightAlarmPinResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.core.extensions.signalsEndForAlarmId
import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationManager
import com.lorvirio.alarmmobile.android.feature.noonlight.core.location.NoonlightLocationPermissionUtil
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.GetNoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightAlarmEvent
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.AlarmStatus
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatus
import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.NoonlightAccountStatusListResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClient
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.client.NoonlightClientImpl
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Every collaborator except the application has a default, so the presenter can be built from the
 * application alone. It implements the location listener so that onStart can pass itself to
 * requestLocation.
 */
class NoonlightButtonPresenterImpl(
        application: AlarmApplication,
        msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
        requestProcessor: IRequestProcessor = RequestProcessor(),
        private val alarmHelper: NoonlightAlarmHelper = NoonlightAlarmHelper(),
        private val locationPermissionUtil: NoonlightLocationPermissionUtil = NoonlightLocationPermissionUtil(),
        private val locationManager: NoonlightLocationManager = NoonlightLocationManager(application.context)) :
        AlarmPresenterImpl<NoonlightButtonView, NoonlightClient>(application, msaManager, requestProcessor),
        NoonlightButtonPresenter, NoonlightLocationManager.OnLocationResultListener {

    /**
     * These getters call the helper on every read instead of caching a value, so they follow
     * whatever state the helper reports; the code treats a noonlightAlarmId of 0 as no alarm.
     */
    private val noonlightAlarmId: Int
        get() = alarmHelper.getNoonlightAlarmId(mAlarmApplication)

    private val alarmId: String
        get() = alarmHelper.getAlarmId(mAlarmApplication)

    private val isActiveAlarm: Boolean
        get() = alarmHelper.isActiveAlarm(mAlarmApplication)

    /**
     * Set true in onStop and false in onStart. onCountDownTimerFinished reads it so the next
     * onStart can send the user to the help screen instead of showing the PIN pad again.
     */
    private var appSentToBackground = false

    private var countDownTimerFinishedInBackground = false
    /**
     * Counts timer ticks rather than elapsed time, and resetPinViewState sets it back to 0.
     */
    private var enterPinCountDownTimerProgress: Int = 0
    /**
     * Holds the id from a create reply whose alarmId was empty. While it is non-zero and the
     * server delay is enabled, cancel and create requests use it. Each success or cancel resets it
     * to 0.
     */
    private var failSafeNoonlightAlarmId: Int = 0

    private var currentViewState = ViewStateEnum.READY_BUTTON_STATE

    /**
     * Stays empty until a profile is loaded, and until then no four-character entry can match.
     */
    private var noonlightAlarmPin = ""
    /**
     * Each tick overwrites it with the remaining time, so showEnterPinState resumes from that
     * point after the screen restarts instead of from the full total.
     */
    private var enterPinCountDownTimerDuration = ENTER_PIN_COUNTDOWN_TIMER_TOTAL_TIME

    private var lastLocationLatitude = NO_LATITUDE_FOUND
    private var lastLocationLongitude = NO_LONGITUDE_FOUND

    override fun createClient(): NoonlightClient {
        return NoonlightClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    /**
     * Opens directly on the PIN state when the helper reports an active alarm.
     */
    override fun onCreate() {
        if (isActiveAlarm) {
            currentViewState = ViewStateEnum.ENTER_PIN_STATE
        }
    }

    override fun onStart() {
        view ?: return
        appSentToBackground = false
        if (alarmId.isNotEmpty()) {
            when {
                isActiveAlarm -> {
                    currentViewState = ViewStateEnum.ENTER_PIN_STATE
                }
                // An alarm id that is no longer active, with a create reply still cached, is
                // treated as ended. handleAlarmCancelledSuccessfully then clears that cached
                // reply, so this branch does not fire again on the next start.
                mAlarmApplication.getCachedResponse(CreateNoonlightAlarmResponse::class.java) != null -> {
                    failSafeNoonlightAlarmId = 0
                    handleAlarmCancelledSuccessfully()
                }
            }
        }

        updateUI()

        // Location is requested only while either coordinate still holds its placeholder.
        if (!hasLastLocationResults()) {
            locationManager.requestLocation(this)
        }

        // The cached profile PIN is preferred; otherwise the profile is fetched and its reply sets
        // the PIN in onUpdate.
        val noonlightProfiles = mAlarmApplication.getCachedResponse(GetNoonlightProfileResponse::class.java)
        if (noonlightProfiles != null && noonlightProfiles.firstProfileOrNull != null) {
            noonlightAlarmPin = noonlightProfiles.firstProfileOrNull!!.pin
        } else {
            client?.doGetNoonlightProfileRequest()
        }
    }

    override fun onStop() {
        appSentToBackground = true
    }

    /**
     * A cancel reply counts only when its status is CANCELED, so any other status is ignored. Any
     * verify reply, whatever its content, leads to the cancelled screen.
     */
    override fun <T : BaseResponse> onUpdate(response: T, queryMap: Bundle?) {
        if (response is GetNoonlightProfileResponse) {
            handleGetNoonlightProfileResponse(response)
        } else if (response is CreateNoonlightAlarmResponse) {
            handleAlarmCreatedSuccessfully(response)
        } else if (response is CancelNoonlightAlarmResponse && alarmCancelledSuccessfully(response)) {
            handleAlarmCancelledSuccessfully()
        } else if (response is VerifyNoonlightAlarmPinResponse) {
            handleAlarmNotCreated()
        } else if (response is NoonlightAlarmEvent) {
            handleNoonlightAlarmEventType(response)
        }
    }

    override fun onNoonlightButtonPushed() {
        currentViewState = ViewStateEnum.ACTIVE_BUTTON_STATE
        view?.showActiveButtonState()
    }

    override fun onNoonlightButtonReleased() {
        currentViewState = ViewStateEnum.ENTER_PIN_STATE
        view?.showEnterPinState(enterPinCountDownTimerDuration)
        // With the server delay enabled, a create request goes out as soon as the button is
        // released. If its reply carries an empty alarmId, that reply's id becomes the fail-safe
        // id.
        if (locationPermissionUtil.isSafetyButtonDelayOnServerEnabled()) {
            client?.doCreateNoonlightAlarmRequest(lastLocationLatitude, lastLocationLongitude, null, true)
        }
    }

    /**
     * The whole input so far is passed in, and only a full four-character entry is checked. The
     * fail-safe id is tried first, then the helper's id; with neither, the PIN is only verified
     * because no alarm exists to cancel. The input is cleared after a delay whether or not the PIN
     * matched.
     */
    override fun onPinDigitEntered(pin: String) {
        if (pin.length == 4) {
            when {
                pin == noonlightAlarmPin -> when {
                    failSafeNoonlightAlarmId != 0 && locationPermissionUtil.isSafetyButtonDelayOnServerEnabled() -> {
                        client?.doCancelNoonlightAlarmRequest(failSafeNoonlightAlarmId, noonlightAlarmPin)
                    }
                    noonlightAlarmId != 0 -> {
                        client?.doCancelNoonlightAlarmRequest(noonlightAlarmId, noonlightAlarmPin)
                    }
                    else -> {
                        client?.doVerifyNoonlightAlarmPinRequest(noonlightAlarmPin)
                    }
                }
                else -> {
                    view?.showIncorrectPinView()
                }
            }
            view?.clearEnterPinInput(CLEAR_INPUT_EDITTEXT_DELAY)
        } else if (pin.isNotEmpty()) {
            view?.showEnterPinView()
        }
    }

    override fun onCountDownTimerTick(tickedTime: Long) {
        enterPinCountDownTimerDuration = tickedTime
        // For example, after three ticks the view receives 3.
        enterPinCountDownTimerProgress++
        view?.updateEnterPinCountDownTimerView(enterPinCountDownTimerProgress)
    }

    override fun onCountDownTimerFinished() {
        // All of this runs inside view?.run, so with no view attached no create request is sent
        // and nothing navigates.
        view?.run {
            updateEnterPinCountDownTimerView(ENTER_PIN_COUNTDOWN_TIMER_VIEW_MAX_TIME)
            when {
                failSafeNoonlightAlarmId != 0 && locationPermissionUtil.isSafetyButtonDelayOnServerEnabled() -> {
                    client?.doCreateNoonlightAlarmRequest(
                        lastLocationLatitude,
                        lastLocationLongitude,
                        failSafeNoonlightAlarmId
                    )
                }
                noonlightAlarmId == 0 -> {
                    client?.doCreateNoonlightAlarmRequest(lastLocationLatitude, lastLocationLongitude)
                }
                else -> {
                    // Reached only when an alarm already exists, so nothing new is created and the
                    // view goes straight to the help screen.
                    resetPinViewState()
                    goToNextFragment(NoonlightButtonNavDestination.HELP_IS_ON_THE_WAY)
                }
            }
            if (appSentToBackground) {
                countDownTimerFinishedInBackground = true
            }
        }
    }

    /**
     * Full screen is used in both the held-button and PIN states.
     */
    override fun shouldShowFullScreenMode(): Boolean {
        return currentViewState === ViewStateEnum.ACTIVE_BUTTON_STATE
                || currentViewState === ViewStateEnum.ENTER_PIN_STATE
    }

    /**
     * Back is always consumed. In the PIN state it does nothing, so that state can be left only
     * through the PIN or the timer.
     */
    override fun handleBackButton(): Boolean {
        if (currentViewState !== ViewStateEnum.ENTER_PIN_STATE) {
            view?.goToDashboard()
        }
        return true
    }

    override fun onSettingClicked() {
        resetViewState()
        view?.goToNextFragment(NoonlightButtonNavDestination.SETTINGS)
    }

    override fun onHowToUseClicked() {
        resetViewState()
        view?.goToNextFragment(NoonlightButtonNavDestination.HOW_TO_USE)
    }

    override fun onTimelineClicked() {
        resetViewState()
        view?.goToNextFragment(NoonlightButtonNavDestination.TIMELINE)
    }

    /**
     * A null location leaves the previous coordinates in place, and the same holds for the
     * current-location callback.
     */
    override fun onLastLocationResult(lastLocation: Location?) {
        lastLocation?.let {
            lastLocationLatitude = it.latitude
            lastLocationLongitude = it.longitude
        }
    }

    override fun onCurrentLocationResult(currentLocation: Location?) {
        currentLocation?.let {
            lastLocationLatitude = it.latitude
            lastLocationLongitude = it.longitude
        }
    }

    private fun updateUI() {
        when (currentViewState) {
            ViewStateEnum.READY_BUTTON_STATE -> view?.showReadyButtonState()
            ViewStateEnum.ACTIVE_BUTTON_STATE -> view?.showActiveButtonState()
            ViewStateEnum.ENTER_PIN_STATE -> handleEnterPinViewState()
            else -> {
            }
        }
    }

    private fun resetViewState() {
        currentViewState = ViewStateEnum.READY_BUTTON_STATE
        resetPinViewState()
    }

    /**
     * If either placeholder is still present, no location is counted as known, so a fix with only
     * one coordinate set would still trigger a request.
     */
    private fun hasLastLocationResults(): Boolean {
        return lastLocationLatitude != NO_LATITUDE_FOUND && lastLocationLongitude != NO_LONGITUDE_FOUND
    }

    private fun alarmCancelledSuccessfully(response: CancelNoonlightAlarmResponse): Boolean {
        // The reply's status string is compared with the enum's value string.
        return response.noonlightAlarm.status == NoonlightAlarmStatusEnum.CANCELED.value
    }

    private fun handleGetNoonlightProfileResponse(response: GetNoonlightProfileResponse) {
        if (response.firstProfileOrNull != null) {
            noonlightAlarmPin = response.firstProfileOrNull!!.pin
        }
    }

    private fun handleAlarmCreatedSuccessfully(response: CreateNoonlightAlarmResponse) {
        // A non-empty alarmId means a real alarm. The first cached account status entry is then
        // updated in place with the new ids and an ACTIVE status. An empty alarmId keeps the
        // screen where it is and stores the fail-safe id.
        if (response.noonlightAlarm.alarmId.isNotEmpty()) {
            resetPinViewState()
            view?.goToNextFragment(NoonlightButtonNavDestination.HELP_IS_ON_THE_WAY)
            val noonlightStatusList = mAlarmApplication.getCachedResponse(NoonlightAccountStatusListResponse::class.java)
            val noonlightStatus = noonlightStatusList?.items?.firstOrNull() as NoonlightAccountStatus?
            noonlightStatus?.run {
                noonlightAlarmId = response.noonlightAlarm.noonlightAlarmId
                alarmId = response.noonlightAlarm.alarmId
                alarmStatus = AlarmStatus.ACTIVE
            }
            failSafeNoonlightAlarmId = 0
        } else {
            failSafeNoonlightAlarmId = response.noonlightAlarm.noonlightAlarmId
        }
    }

    /**
     * Besides navigating, this stops location updates, drops the cached create reply, marks the
     * first cached status entry CANCELED and clears the fail-safe id.
     */
    private fun handleAlarmCancelledSuccessfully() {
        resetViewState()
        view?.goToNextFragment(NoonlightButtonNavDestination.ALARM_CANCELED)
        view?.stopLocationUpdates()
        mAlarmApplication.clearCachedResponse(CreateNoonlightAlarmResponse::class.java)
        val noonlightStatusList = mAlarmApplication.getCachedResponse(NoonlightAccountStatusListResponse::class.java)
        val noonlightStatus = noonlightStatusList?.items?.firstOrNull() as NoonlightAccountStatus?
        noonlightStatus?.run {
            alarmStatus = AlarmStatus.CANCELED
        }
        failSafeNoonlightAlarmId = 0
    }

    private fun handleAlarmNotCreated() {
        resetViewState()
        view?.goToNextFragment(NoonlightButtonNavDestination.ALARM_CANCELED)
    }

    /**
     * Only the PIN input and countdown are reset; currentViewState is left unchanged.
     */
    private fun resetPinViewState() {
        view?.clearEnterPinInput()
        enterPinCountDownTimerProgress = 0
        enterPinCountDownTimerDuration = ENTER_PIN_COUNTDOWN_TIMER_TOTAL_TIME
    }

    private fun handleNoonlightAlarmEventType(event: NoonlightAlarmEvent) {
        // Only events that mark the end of the current alarm id are acted on; all other events are
        // ignored.
        if (event.signalsEndForAlarmId(alarmId)) {
            handleAlarmCancelledSuccessfully()
        }
    }

    private fun handleEnterPinViewState() {
        // The flag is cleared here, so the jump to the help screen happens once per background
        // finish.
        if (countDownTimerFinishedInBackground) {
            resetPinViewState()
            countDownTimerFinishedInBackground = false
            view?.goToNextFragment(NoonlightButtonNavDestination.HELP_IS_ON_THE_WAY)
        } else {
            view?.showEnterPinState(enterPinCountDownTimerDuration)
        }
    }

    companion object {

        /**
         * The countdown view receives this value when the timer finishes, whatever the tick count
         * was.
         */
        private const val ENTER_PIN_COUNTDOWN_TIMER_VIEW_MAX_TIME = 100
        private const val CLEAR_INPUT_EDITTEXT_DELAY: Long = 500
        /**
         * The starting countdown duration, restored by resetPinViewState.
         */
        private const val ENTER_PIN_COUNTDOWN_TIMER_TOTAL_TIME: Long = 10000
        // Out-of-range coordinates mark that no location is known yet
        private const val NO_LATITUDE_FOUND = 100.0
        private const val NO_LONGITUDE_FOUND = 200.0
    }

    /**
     * Only ENTER_PIN_STATE blocks the back button, and both non-ready states use full screen.
     */
    private enum class ViewStateEnum {
        READY_BUTTON_STATE,
        ACTIVE_BUTTON_STATE,
        ENTER_PIN_STATE
    }
}
