/*
 * Drives the panel arming and disarming screen. On create it sends a stay or away arm command when
 * the panel is not in alarm. On resume it starts the exit or entry countdown on the view and
 * redraws the view for the current state. Keypad input goes through onCodeValueChanged and
 * onClickButtonDisarm, which sends a user-code disarm only for an accepted code. Replies reach
 * onUpdate and switch the view to the active alarm, invalid code, disarmed confirmation or
 * armed-completed state. Boolean fields record which message, progress or timeout view is up, so
 * some views are not shown twice and later events can choose their branch.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.presenter

import android.os.Bundle

import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.ArmingDelay
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.SendArmingCommandStrings
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment.SendArmingCommandView
import com.lorvirio.alarmmobile.android.feature.paneltablet.webservice.GetEntryExitDelayResponse
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClient
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClientImpl
import com.lorvirio.alarmmobile.android.feature.security.util.deserializeArmingOptionsFromIntArray
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.GetSecuritySystemListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import java.util.concurrent.atomic.AtomicBoolean

/**
 * armingState is a var because cancelling flips it between arming and disarming, so every later
 * check reads the current value rather than the one passed in.
 */
class SendArmingCommandPresenterImpl(application: AlarmApplication, msaManager: IMultiSystemAccessManager,
                                     requestProcessor: IRequestProcessor,
                                     private val partitionId: Int,
                                     private var armingState: ArmingStateEnum,
                                     private val selectedArmingOptions: IntArray,
                                     private val armingDelay: ArmingDelay,
                                     private val strings: SendArmingCommandStrings
) :
        AlarmPresenterImpl<SendArmingCommandView, ArmingClient>(application, msaManager, requestProcessor),
        SendArmingCommandPresenter {
    /**
     * Set from the active-alarm extra of each security system list reply, and onArmingViewClosed
     * closes the view only while it is false.
     */
    private var isActiveAlarm: Boolean = false
    /**
     * Set by every refreshArmingView call, and true only when the disarm keypad was reached
     * through cancel, where it selects exit-delay labels over entry-delay labels.
     */
    private var showExitDelay: Boolean = false
    /**
     * While true, the next code change or rejected disarm tap hides the max-length message instead
     * of stacking another message.
     */
    private var isCodeMaxLengthReachedViewShown: Boolean = false
    /**
     * Holds the latest keypad text from onCodeValueChanged, which onClickButtonDisarm then checks
     * and sends.
     */
    private var codeValue = ""
    private var isErrorMessageViewShown: Boolean = false
    /**
     * Blocks a second disarmed confirmation and enables onArmingViewClosed to close the view.
     */
    private var isDisarmedConfirmationViewShown = false
    private var isDisarmingProgressViewShown = false
    /**
     * True from the moment onResume starts a timer until onCountDownFinish or a successful disarm,
     * and cancel in the disarm state reads it to choose between closing and reverting.
     */
    private var isCountdownRunning = false
    private var isDisarmTimeoutViewShown = false
    /**
     * Set when a reply reports stay or away, then read and reset in one step by onCountDownFinish.
     */
    private val isArmingCompleted = AtomicBoolean(false)
    /**
     * The default of 60 stays in use until a cached or fetched entry/exit delay reply replaces it,
     * and it feeds both the countdown and the arming views.
     */
    private var currentExitDelay = 60L

    override fun onCreate() {
        super.onCreate()

        // Get system countdown
        val entryExitDelayResponse = mAlarmApplication.getCachedResponse(GetEntryExitDelayResponse::class.java)
        // Stay arming takes the stay exit delay and every other state takes the general exit
        // delay, and with no cached reply the default is kept.
        entryExitDelayResponse?.let {
            currentExitDelay = if (armingState == ArmingStateEnum.ARM_STAY) {
                it.exitDelayStay
            } else {
                it.exitDelay
            }
        }

        // Commands go out only for stay or away outside an alarm, because disarming waits for a
        // keypad code. The delay is requested again so that handleGetEntryExitDelayResponse can
        // correct the countdown shown from the cached value.
        if ((armingState == ArmingStateEnum.ARM_STAY || armingState == ArmingStateEnum.ARM_AWAY) && !mAlarmApplication.isInAlarm) {
            BaseLogger.d("Send $armingState command")

            // Send request to get system countdown
            getClient()?.sendGetExitDelayRequest(mAlarmApplication.selectedCustomerId)

            // The partition list holds only this screen's partition, and the selected options are
            // rebuilt from their int array form.
            getClient()?.sendArmingCommand(
                    mAlarmApplication.selectedCustomerId,
                    armingState,
                    deserializeArmingOptionsFromIntArray(selectedArmingOptions),
                    arrayListOf(partitionId),
                    ""
            )
        }
    }

    override fun onResume() {
        super.onResume()
        BaseLogger.d("onResume(), armingState: $armingState, isInAlarm: ${mAlarmApplication.isInAlarm}")
        // No countdown starts during an alarm. Disarm counts down entryDelay only when entry delay
        // trouble is flagged, while stay or away count down currentExitDelay, which here is the
        // cached value or 60.
        if (!mAlarmApplication.isInAlarm) {
            if (this.armingState == ArmingStateEnum.DISARM && armingDelay.isEntryDelayTrouble) {
                isCountdownRunning = true
                getView()?.initCountDownTimer(armingDelay.entryDelay.toLong())
            } else if (this.armingState == ArmingStateEnum.ARM_STAY || this.armingState == ArmingStateEnum.ARM_AWAY) {
                isCountdownRunning = true
                getView()?.initCountDownTimer(currentExitDelay)
            }
        }
        // The default argument resets showExitDelay to false on every resume.
        refreshArmingView()
    }

    override fun createClient(): ArmingClientImpl {
        return ArmingClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onCodeValueChanged(newValue: String) {
        BaseLogger.pd("onCodeValueChanged()")
        codeValue = newValue

        // Only non-empty text hides the invalid-code message, so clearing the field after an error
        // leaves the error visible, while any change hides the max-length message.
        if (newValue.isNotEmpty() && isErrorMessageViewShown)
            hideInvalidCodeMessageView()

        if (isCodeMaxLengthReachedViewShown)
            hideCodeMaxLengthReachedMessageView()
    }

    override fun onClickCancelButton() {
        // Other states do nothing on cancel.
        when (armingState) {
            ArmingStateEnum.DISARM -> {
                // With no countdown the screen closes. With a countdown running, the state reverts
                // to the first cached system's arming state, or to UNKNOWN when no list is cached,
                // and the view redraws with showExitDelay set.
                if (isCountdownRunning.not()) {
                    getView()?.closeArmingView()
                } else {
                    val response = mAlarmApplication.getCachedResponse(GetSecuritySystemListResponse::class.java)
                    armingState = response?.armingStateItems?.firstOrNull()?.armingState ?: ArmingStateEnum.UNKNOWN
                    refreshArmingView(true)
                }
            }

            ArmingStateEnum.ARM_STAY,
            ArmingStateEnum.ARM_AWAY -> {
                // Cancelling an arm makes the user enter a code. For example, cancelling ARM_AWAY
                // leads to the disarm keypad, which counts down currentExitDelay with the
                // back-to-arming label unless entry delay trouble is flagged.
                armingState = ArmingStateEnum.DISARM
                refreshArmingView(true)
            }

            else -> { }
        }
    }

    override fun onCodeValueMaxLengthReached() {
        BaseLogger.d("onCodeValueMaxLengthReached()")
        showCodeMaxLengthReachedMessageView()
    }

    override fun onClickButtonDisarm() {
        BaseLogger.pd("onClickButtonDisarm()")
        // A code is sent only if it has exactly four characters, is not one of the two rejected
        // values, and the screen is disarming or the panel is in alarm. For example, "1234" in
        // DISARM is sent, while "123", "0000" or any code typed during a stay countdown outside an
        // alarm is not.
        val isWrongCodeEnter = codeValue == "0000" || codeValue == "0001"
        val isCodeValidLength = codeValue.length == 4
        val canDisarm = (armingState == ArmingStateEnum.DISARM) || mAlarmApplication.isInAlarm
        if (isCodeValidLength && canDisarm && !isWrongCodeEnter) {
            BaseLogger.d("Send ${ArmingStateEnum.DISARM} command.")
            getClient()?.sendArmingWithUserCodeCommand(mAlarmApplication.selectedCustomerId, partitionId, codeValue)

            // Starts the view's timeout handler with 15, shows the progress view and locks the
            // keypad until a reply comes. The invalid-code and disarmed paths remove the handler
            // again.
            getView()?.run {
                startTimeoutHandler(15)
                showDisarmingProgressView()
                updateArmingTextViews(
                        if (showExitDelay) strings.exitDelay else strings.entryDelay,
                        strings.disarmingAction,
                        strings.backToHomeScreen
                )
                setKeypadViewEnabled(false)
            }
        } else {
            // A rejected tap while the max-length message is up hides that message with animation.
            // onCodeMaxLengthReachedMessageViewAnimationEnd then shows the invalid-code message,
            // and otherwise it is shown at once.
            if (isCodeMaxLengthReachedViewShown) {
                hideCodeMaxLengthReachedMessageView(shouldAnimate = true)
            } else {
                showInvalidCodeMessageView()
            }
        }
    }

    private fun showDisarmingProgressView() {
        // The flag is set only inside run, so when no view is attached nothing is marked shown and
        // the next call tries again.
        if (isDisarmingProgressViewShown) {
            return
        }

        getView()?.run {
            if (mAlarmApplication.isInAlarm) {
                showDisarmingProgressActiveAlarmViews()
            } else {
                showDisarmingProgressViews()
            }
            isDisarmingProgressViewShown = true
        }
    }

    /**
     * Also clears the typed code and its dots. It resets the progress flag so that a retried
     * disarm can show the progress view again.
     */
    private fun showInvalidCodeMessageView() {
        BaseLogger.d("showInvalidCodeMessageView(): ${strings.invalidCodeErrorMessage}")
        isErrorMessageViewShown = true
        getView()?.run {
            buildInvalidCodeMessageView(strings.invalidCodeErrorMessage)
            updateArmingTextViews(
                    if (showExitDelay) strings.exitDelay else strings.entryDelay,
                    strings.enterCodeToDisarm,
                    strings.backToHomeScreen
            )
            clearCodeAndDotsView()
        }
        isDisarmingProgressViewShown = false
    }

    /**
     * Picks the alarm or normal variant of the shared message view, which both the invalid-code
     * and the max-length messages use.
     */
    private fun buildInvalidCodeMessageView(message: String) {
        if (mAlarmApplication.isInAlarm) {
            getView()?.showInvalidCodeMessageAlarmView(message)
        } else {
            getView()?.showInvalidCodeMessageView(message)
        }
    }

    private fun hideInvalidCodeMessageView() {
        BaseLogger.d("hideErrorMessageView: ${strings.invalidCodeErrorMessage}")
        isErrorMessageViewShown = false
        getView()?.hideInvalidCodeMessageView()
    }

    private fun showCodeMaxLengthReachedMessageView() {
        BaseLogger.d("showCodeMaxLengthReachedMessageView: ${strings.invalidCodeErrorMessage}")
        // The max-length text goes through the same message view as the invalid-code text, so
        // hiding either one calls hideInvalidCodeMessageView on the view.
        isCodeMaxLengthReachedViewShown = true
        buildInvalidCodeMessageView(strings.maxCodeLengthReached)
    }

    private fun hideCodeMaxLengthReachedMessageView(shouldAnimate: Boolean = false) {
        BaseLogger.d("hideCodeMaxLengthReachedMessageView: ${strings.invalidCodeErrorMessage}")
        isCodeMaxLengthReachedViewShown = false
        getView()?.hideInvalidCodeMessageView(shouldAnimate)
    }

    override fun onCodeMaxLengthReachedMessageViewAnimationEnd() {
        // Runs after the animated hide started by a rejected disarm tap.
        showInvalidCodeMessageView()
    }

    override fun onCountDownFinish() {
        BaseLogger.d("onCountDownFinish()")
        // Both branches close the view, and getAndSet resets the completion flag so that a later
        // countdown starts with it false. Only the log output differs between the branches.
        isCountdownRunning = false
        if (isArmingCompleted.getAndSet(false)) {
            // Arming has been successfully set before the end of exit/entry delay
            getView()?.closeArmingView()
        } else {
            // Error case, the exit delay ended and we have not received confirmation that the system is properly armed yet
            BaseLogger.d("CountDown finished, arming failed.")
            getView()?.closeArmingView()
        }
    }

    override fun onDisarmCommandTimeout() {
        BaseLogger.d("onDisarmCommandTimeout()")
        // Like the progress view, it is shown at most once. buildDisarmedSuccessfullyView clears
        // the flag and also cancels the countdown timer.
        if (isDisarmTimeoutViewShown) {
            return
        }

        getView()?.run {
            if (mAlarmApplication.isInAlarm) {
                showDisarmCommandTimeoutActiveAlarmView()
            } else {
                showDisarmCommandTimeoutView()
            }
            isDisarmTimeoutViewShown = true
        }
    }

    override fun onArmingViewClosed() {
        // Close active panel views after disarm and panel(s) is no longer in alarm
        // Used to prevent multiple close by back button press after disarming
        if (!isActiveAlarm && isDisarmedConfirmationViewShown) {
            isDisarmingProgressViewShown = false
            getView()?.closeArmingView()
        }
    }

    /**
     * In alarm the active alarm keypad shows whatever the state. In disarm, entry delay trouble
     * counts down entryDelay, a cancelled arm counts down currentExitDelay and offers
     * back-to-arming, and otherwise a plain disarm view shows. Stay and away show the locked
     * arming views, and other states are only logged.
     */
    private fun refreshArmingView(enableExitDelay: Boolean = false) {
        showExitDelay = enableExitDelay
        getView()?.run {
            if (mAlarmApplication.isInAlarm) {
                updateArmingTextViews("", strings.enterCodeToDisarm, strings.backToHomeScreen)
                showActiveAlarmViews()
                setKeypadViewEnabled(true)
            } else {
                when (armingState) {
                    ArmingStateEnum.DISARM -> {
                        if (armingDelay.isEntryDelayTrouble) {
                            showDisarmingViews(armingDelay.entryDelay.toLong())
                            updateArmingTextViews(
                                    strings.entryDelay,
                                    strings.enterCodeToDisarm,
                                    strings.backToHomeScreen
                            )
                        } else if (showExitDelay) {
                            showDisarmingViews(currentExitDelay)
                            updateArmingTextViews(
                                    strings.exitDelay,
                                    strings.enterCodeToDisarm,
                                    strings.backToArmingScreen
                            )
                        } else {
                            showDisarmingViews()
                            updateArmingTextViews(
                                    strings.entryDelay,
                                    strings.enterCodeToDisarm,
                                    strings.backToHomeScreen
                            )
                        }
                        setKeypadViewEnabled(true)
                    }
                    ArmingStateEnum.ARM_STAY -> showArmingViews(ArmingStateEnum.ARM_STAY)
                    ArmingStateEnum.ARM_AWAY -> showArmingViews(ArmingStateEnum.ARM_AWAY)
                    else -> {
                        BaseLogger.e("Unknown arming state: refreshArmingView not supported for $armingState")
                    }
                }
            }
        }
    }

    /**
     * The parameter shadows the field, and the callers pass the field's value. The keypad stays
     * locked during the exit countdown, and cancel is offered as the way back.
     */
    private fun showArmingViews(armingState: ArmingStateEnum) {
        getView()?.run {
            if (mAlarmApplication.isInAlarm) {
                showActiveAlarmViews()
            } else {
                if (armingState == ArmingStateEnum.ARM_STAY) {
                    showArmingStayViews(currentExitDelay)
                } else if (armingState == ArmingStateEnum.ARM_AWAY) {
                    showArmingAwayViews(currentExitDelay)
                }
                updateArmingTextViews(strings.exitDelay, strings.armingAction, strings.cancelArming)
                setKeypadViewEnabled(false)
            }
        }
    }

    override fun <T : BaseResponse?> onUpdate(response: T, data: Bundle?) {
        super.onUpdate(response, data)
        // During an alarm, only replies whose extras flag a real-time update are handled. Outside
        // an alarm, every delay or system list reply is handled.
        if (!mAlarmApplication.isInAlarm || data?.getBoolean(IS_REAL_TIME_UPDATE) == true) {
            when (response) {
                is GetEntryExitDelayResponse -> handleGetEntryExitDelayResponse(response)
                is GetSecuritySystemListResponse -> handleGetSecuritySystemListResponse(response, data)
            }
        }
    }

    private fun handleGetEntryExitDelayResponse(response: GetEntryExitDelayResponse) {
        // Stores the new delay for any state but redraws only the stay or away countdown, so in
        // disarm the value is only kept for a later cancel or resume.
        currentExitDelay = if (this.armingState == ArmingStateEnum.ARM_STAY) {
            response.exitDelayStay
        } else {
            response.exitDelay
        }

        // Update the view to reflect the new exit delay countdown
        getView()?.run {
            if (this@SendArmingCommandPresenterImpl.armingState == ArmingStateEnum.ARM_STAY) {
                showArmingStayViews(currentExitDelay)
            } else if (this@SendArmingCommandPresenterImpl.armingState == ArmingStateEnum.ARM_AWAY) {
                showArmingAwayViews(currentExitDelay)
            }
        }
    }

    private fun handleGetSecuritySystemListResponse(response: GetSecuritySystemListResponse, data: Bundle?) {
        // The active-alarm extra takes precedence. It cancels the view's pending delayed close and
        // shows the unlocked alarm keypad without checking the reported state.
        isActiveAlarm = data?.getBoolean(EXTRA_IS_ACTIVE_ALARM) == true
        if (isActiveAlarm) {
            getView()?.run {
                removeCloseWithDelayHandlerCallbacks()
                updateArmingTextViews("", strings.enterCodeToDisarm, strings.backToHomeScreen)
                showActiveAlarmViews()
                setKeypadViewEnabled(true)
            }
            return
        }

        // Only the first arming state item counts, and an empty list ends handling. The wrong-pin
        // extra is checked before the reported state.
        val currentArmingState = response.armingStateItems.firstOrNull()?.armingState ?: return
        if (data?.getBoolean(EXTRA_IS_WRONG_USER_PIN) == true) {
            buildInvalidCodeView()
        } else {
            when (currentArmingState) {
                ArmingStateEnum.DISARM -> buildDisarmedSuccessfullyView(data)
                ArmingStateEnum.ARM_STAY,
                ArmingStateEnum.ARM_AWAY -> {
                    // Indicating that arming has been completed, called when the system has been properly armed before exit delay is expired.
                    // If the occurrence of this flag is detected once the countdown is terminated,
                    // it means the arming has been properly completed
                    BaseLogger.d("Panel has been armed successfully, armingState = $currentArmingState")
                    // The flag is read only when the countdown finishes, not here.
                    isArmingCompleted.set(true)
                }
                else -> BaseLogger.d("Handling currentArmingState=$currentArmingState is not supported")
            }
        }
    }

    /**
     * After the invalid-code message, this removes the disarm timeout, redraws the disarm views
     * using the countdown flag, unlocks the keypad and hides any timeout view. In alarm it also
     * restores the alarm views.
     */
    private fun buildInvalidCodeView() {
        BaseLogger.d("Panel hasn't been disarmed, wrong pin code")
        showInvalidCodeMessageView()

        getView()?.run {
            removeTimeoutHandlerCallbacks()
            showDisarmingViews(isCountdownRunning)
            setKeypadViewEnabled(true)
            hideDisarmCommandTimeoutView()
            if (mAlarmApplication.isInAlarm) {
                showActiveAlarmViews()
            }
        }
    }

    /**
     * The flag lets this run once per presenter. It cancels the countdown timer only when the
     * timeout view had been shown, and it stops the disarm timeout before showing a confirmation.
     */
    private fun buildDisarmedSuccessfullyView(data: Bundle?) {
        if (isDisarmedConfirmationViewShown) {
            return
        }

        getView()?.run {
            if (isDisarmTimeoutViewShown) {
                isDisarmTimeoutViewShown = false
                cancelCountDownTimer()
            }

            removeTimeoutHandlerCallbacks()
            isCountdownRunning = false

            // Early warning text falls back to empty when the extra is missing. The alarm variant
            // of the confirmation is chosen when the panel is still in alarm or the reply reports
            // the alarm cleared.
            val ew = data?.getString(EARLY_WARNING_MESSAGES) ?: ""
            val isAlarmCleared = data?.getBoolean(EXTRA_IS_ALARM_CLEARED) == true

            BaseLogger.d("Panel has been disarmed successfully, isAlarmCleared: $isAlarmCleared")
            if (mAlarmApplication.isInAlarm || isAlarmCleared) {
                showPanelDisarmedConfirmationViewWithAlarm(ew)
                isDisarmedConfirmationViewShown = true
                isDisarmingProgressViewShown = false
            } else {
                showPanelDisarmedConfirmationView(ew)
                isDisarmedConfirmationViewShown = true
                isDisarmingProgressViewShown = false
            }

            // Asks the view to close after CLOSE_WITH_DELAY_IN_SECONDS, and an active-alarm reply
            // arriving later removes this pending close.
            closeArmingViewWithDelay(CLOSE_WITH_DELAY_IN_SECONDS)
            isDisarmedConfirmationViewShown = true
            isDisarmingProgressViewShown = false
        }
    }

    companion object {
        /**
         * Keys read from the reply Bundle passed to onUpdate.
         */
        private const val IS_REAL_TIME_UPDATE = "IS_REAL_TIME_UPDATE"
        private const val EXTRA_IS_ACTIVE_ALARM = "EXTRA_IS_ACTIVE_ALARM"
        private const val EXTRA_IS_WRONG_USER_PIN = "EXTRA_IS_WRONG_USER_PIN"
        private const val EARLY_WARNING_MESSAGES = "ew"
        private const val EXTRA_IS_ALARM_CLEARED = "clear"
        /**
         * The delay passed to closeArmingViewWithDelay after a successful disarm.
         */
        private const val CLOSE_WITH_DELAY_IN_SECONDS = 5L
    }
}
