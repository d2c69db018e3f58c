package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment

import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.SendArmingCommandPresenter
import com.lorvirio.alarmmobile.android.presenter.AlarmView

/**
 * Methods a view with an [SendArmingCommandPresenter] must implement.
 */
interface SendArmingCommandView : AlarmView<SendArmingCommandPresenter> {
    /**
     * Sets up the count down timer.
     *
     * @param waitingDurationInSeconds the number of seconds the timer runs for.
     */
    fun initCountDownTimer(waitingDurationInSeconds: Long)

    /**
     * Removes the close-with-delay handler's callbacks.
     */
    fun removeCloseWithDelayHandlerCallbacks()

    /**
     * Clear the dots written on the keypad.
     */
    fun clearCodeAndDotsView()

    /**
     * Shows the panel disarmed confirmation.
     */
    fun showPanelDisarmedConfirmationView(userName: String)

    /**
     * Shows the panel disarmed confirmation while an alarm is active.
     */
    fun showPanelDisarmedConfirmationViewWithAlarm(userName: String)

    /**
     * Sets the progress views to active for the occurring alarms.
     */
    fun showDisarmingProgressActiveAlarmViews()

    /**
     * Sets the progress views for the disarming state.
     */
    fun showDisarmingProgressViews()

    /**
     * Shows the disarming views.
     */
    fun showDisarmingViews(isCountdownRunning: Boolean = false)

    /**
     * Close the arming view.
     */
    fun closeArmingView()

    /**
     * Shows the active alarm UI.
     */
    fun showActiveAlarmViews()

    /**
     * Hides the disarm command timeout view.
     */
    fun hideDisarmCommandTimeoutView()

    /**
     * Update the delay text, action text and cancel button text.
     */
    fun updateArmingTextViews(delayText: String, actionText: String, cancelButtonText: String)

    /**
     * Hides the invalid code message.
     */
    fun hideInvalidCodeMessageView(animate : Boolean = false)

    /**
     * Shows the view that the passcode entered was invalid
     */
    fun showInvalidCodeMessageView(message: String)

    /**
     * Shows the view that the passcode entered was invalid while an alarm is active.
     */
    fun showInvalidCodeMessageAlarmView(message: String)

    /**
     * Show the arming away screen with a close on delay.
     */
    fun showArmingAwayViews(waitingDurationInSeconds: Long)

    /**
     * Show the arming stay screen with a close on delay.
     */
    fun showArmingStayViews(waitingDurationInSeconds: Long)

    /**
     * Used to close the view on a delay.
     */
    fun closeArmingViewWithDelay(waitingDurationInSeconds: Long)

    /**
     * Shows the disarming views for the given time.
     */
    fun showDisarmingViews(waitingDurationInSeconds: Long)

    /**
     * Enables or disables the PIN keypad.
     */
    fun setKeypadViewEnabled(enabled: Boolean)

    /**
     * Stops the timeout used to check for the case where we've sent the command to
     * disarm, but have not received the state update indicating such.
     */
    fun removeTimeoutHandlerCallbacks()

    /**
     * Starts the timeout used to check for the case where we've sent the command to
     * disarm, but have not received the state update indicating such.
     */
    fun startTimeoutHandler(waitingDurationInSeconds: Long)

    /**
     * Shows the view that indicates that disarming has failed.
     */
    fun showDisarmCommandTimeoutView()

    /**
     * Shows the view that indicates that disarming has failed while an alarm is active.
     */
    fun showDisarmCommandTimeoutActiveAlarmView()

    /**
     * Stops the count down timer.
     */
    fun cancelCountDownTimer()

}
