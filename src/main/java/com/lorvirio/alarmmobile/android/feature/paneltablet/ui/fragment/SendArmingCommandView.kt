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
     * @param totalMillis the number of millis the timer runs for.
     */
    fun initCountDownTimer(totalMillis: Long)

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
    fun showPanelDisarmedConfirmationView(messageId: String)

    /**
     * Shows the panel disarmed confirmation while an alarm is active.
     */
    fun showPanelDisarmedConfirmationViewWithAlarm(messageId: String)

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
    fun showDisarmingViews(withNotice: Boolean = false)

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
     * Update the title, subtitles, and local notice based on the arming details.
     */
    fun updateArmingTextViews(title: String, localKey: String, subtitle: String)

    /**
     * Hides the invalid code message.
     */
    fun hideInvalidCodeMessageView(isValidatingCode : Boolean = false)

    /**
     * Shows the view that the passcode entered was invalid
     */
    fun showInvalidCodeMessageView(reasonId: String)

    /**
     * Shows the view that the passcode entered was invalid while an alarm is active.
     */
    fun showInvalidCodeMessageAlarmView(reasonId: String)

    /**
     * Show the arming away screen with a close on delay.
     */
    fun showArmingAwayViews(millisInFuture: Long)

    /**
     * Show the arming stay screen with a close on delay.
     */
    fun showArmingStayViews(millisInFuture: Long)

    /**
     * Used to close the view on a delay.
     */
    fun closeArmingViewWithDelay(millisInFuture: Long)

    /**
     * Shows the disarming views for the given time.
     */
    fun showDisarmingViews(millisInFuture: Long)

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
    fun startTimeoutHandler(timeoutInMillis: Long)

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
