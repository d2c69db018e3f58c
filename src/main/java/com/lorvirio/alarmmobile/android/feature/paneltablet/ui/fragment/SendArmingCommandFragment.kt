/*
 * Shows the keypad and progress screen for arming and disarming a partition, and turns presenter
 * calls into view changes. Keypad events go to the presenter, which replies through the
 * SendArmingCommandView methods here. Three pieces of shared state drive the timed steps: a
 * countdown timer that fills the countdown ring, and two main-looper handlers that call back into
 * the presenter after a delay, one for the command timeout and one for closing. All three are
 * cleared when the screen closes or its view is destroyed, so no delayed callback reaches the
 * presenter after that.
 */
package com.lorvirio.alarmmobile.android.feature.paneltablet.ui.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.databinding.FragmentSendArmingCommandBinding
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.ArmingDelay
import com.lorvirio.alarmmobile.android.feature.paneltablet.businessobjects.SendArmingCommandStrings
import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.SendArmingCommandPresenter
import com.lorvirio.alarmmobile.android.feature.paneltablet.presenter.SendArmingCommandPresenterImpl
import com.lorvirio.alarmmobile.android.feature.paneltablet.ui.view.NumericKeypad
import com.lorvirio.alarmmobile.android.feature.security.client.ArmingClient
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.animateSlidingDownFromOutsideTop
import com.lorvirio.alarmmobile.android.util.animateSlidingUpToOutsideTop
import com.lorvirio.alarmmobile.android.util.EndSlidingListener
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.android.util.setTint
import com.lorvirio.alarmmobile.commonui.R as CoreR
import com.lorvirio.alarmmobile.core.util.BaseBrandingUtils
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * Fragment that lets the user enter a code and shows the progress of arming and disarming commands.
 */
class SendArmingCommandFragment :
    AlarmMvpFragment<ArmingClient, SendArmingCommandView, SendArmingCommandPresenter>(R.layout.fragment_send_arming_command),
    SendArmingCommandView,
    NumericKeypad.OnValueChangedListener {

    /**
     * Bound lazily from the inflated layout, so every view access must happen between
     * onViewCreated and onDestroyView.
     */
    private val sendArmingCommandFragmentBinding: FragmentSendArmingCommandBinding by viewBinding(FragmentSendArmingCommandBinding::bind)

    /**
     * Created on first use by startTimeoutHandler and set back to null by
     * removeTimeoutHandlerCallbacks, so a non-null value means a timeout callback may still be
     * pending.
     */
    private var timeoutHandler: Handler? = null
    /**
     * Follows the same lifecycle as timeoutHandler, but for the delayed close requested through
     * closeArmingViewWithDelay.
     */
    private var closeWithDelayHandler: Handler? = null
    /**
     * Non-null while a countdown exists. initAndStartCountdown starts a new one only when this is
     * null.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the normal surface colour for the status bar. showActiveAlarmViews later replaces
        // it with the alarm colour.
        BaseBrandingUtils.setStatusBarColor(
            alarmActivity.window,
            ContextCompat.getColor(
                viewContext,
                CoreR.color.background_surface
            )
        )

        sendArmingCommandFragmentBinding.apply {
            btnCancel.setOnClickListener {
                presenter.onClickCancelButton()
            }
            // Keypad value changes, max-length hits and submits all come back through the three
            // listener methods below.
            keypad.setOnValueChangedListener(this@SendArmingCommandFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BaseLogger.d("onDestroyView()")
        // Stops the timer and drops both handlers. Otherwise onFinish or a delayed runnable could
        // call the presenter after the views are gone.
        cancelCountDownTimer()
        removeTimeoutHandlerCallbacks()
        removeCloseWithDelayHandlerCallbacks()
    }

    override fun setKeypadViewEnabled(enabled: Boolean) {
        sendArmingCommandFragmentBinding.keypad.setKeypadEnabled(enabled)
    }

    override fun closeArmingView() {
        BaseLogger.d("closeArmingView()")
        cancelCountDownTimer()
        removeCloseWithDelayHandlerCallbacks()
        removeTimeoutHandlerCallbacks()
        // Teardown happens before finishing the activity, so nothing pending fires while the
        // activity goes away.
        alarmActivity?.finish()
    }

    override fun closeArmingViewWithDelay(waitingDurationInSeconds: Long) {
        // Creates the handler only once and reuses it. Each call still posts a new runnable, so
        // two calls schedule two onArmingViewClosed callbacks until the handler is cleared.
        if (closeWithDelayHandler == null) {
            BaseLogger.d("closeArmingViewWithDelay(), waitingDuration: $waitingDurationInSeconds")
            closeWithDelayHandler = Handler(Looper.getMainLooper())
        }

        // Converts seconds to milliseconds. For example, 3 seconds posts the callback 3000 ms
        // later.
        closeWithDelayHandler?.postDelayed({
            presenter.onArmingViewClosed()
        }, TimeUnit.SECONDS.toMillis(waitingDurationInSeconds))
    }

    override fun showInvalidCodeMessageView(message: String) {
        sendArmingCommandFragmentBinding.apply {
            errorText.text = message
            errorLayout.animateSlidingDownFromOutsideTop()
        }
    }

    override fun showInvalidCodeMessageAlarmView(message: String) {
        // The alarm version shows red text and a red icon on a white banner, so the message stands
        // out against the alarm-coloured background.
        sendArmingCommandFragmentBinding.apply {
            errorText.text = message
            errorText.setTextColor(
                getColor(R.color.adc_accent_red)
            )
            errorIcon.setTint(R.color.adc_accent_red)
            errorLayout.setBackgroundColor(
                ContextCompat.getColor(
                    viewContext,
                    android.R.color.white
                )
            )
            errorLayout.animateSlidingDownFromOutsideTop()
        }
    }

    override fun hideInvalidCodeMessageView(animate: Boolean) {
        sendArmingCommandFragmentBinding.errorLayout.apply {
            // Only the animated hide reports its end to the presenter. The immediate variant
            // slides the banner away without a callback.
            if (animate) {
                animateSlidingUpToOutsideTop(
                    object : EndSlidingListener() {
                        override fun onAnimationEnd() {
                            presenter.onCodeMaxLengthReachedMessageViewAnimationEnd()
                        }
                    }
                )
            } else {
                animateSlidingUpToOutsideTop()
            }
        }
    }

    override fun clearCodeAndDotsView() {
        sendArmingCommandFragmentBinding.keypad.clearCode()
    }

    override fun showDisarmingViews(isCountdownRunning: Boolean) {
        sendArmingCommandFragmentBinding.apply {
            // Uses an indeterminate ring with a disarmed-colour track and a transparent indicator,
            // then the next lines choose which of the two rings stays visible.
            updateProgressIndicator(
                true,
                com.lorvirio.alarmmobile.android.R.color.system_disarmed,
                android.R.color.transparent
            )

            circularViewCountdown.setIndicatorColor(
                ContextCompat.getColor(requireContext(), com.lorvirio.alarmmobile.android.R.color.system_disarmed)
            )
            // updateProgressIndicator has just made circularView visible, so when a countdown is
            // running it is hidden again and the countdown ring shows instead.
            circularView.setVisibility(if (!isCountdownRunning) View.VISIBLE else View.GONE)
            circularViewCountdown.setVisibility(if (isCountdownRunning) View.VISIBLE else View.GONE)
            armingImageView.setImageResource(R.drawable.icn_system_disarmed)
            armingImageView.setTint(com.lorvirio.alarmmobile.android.R.color.system_disarmed)
            armingDelayText.setVisibility(View.GONE)
            btnCancel.setVisibility(View.VISIBLE)
        }
    }

    override fun showDisarmingViews(waitingDurationInSeconds: Long) {
        sendArmingCommandFragmentBinding.apply {
            // Reuses an existing countdown if one is already running. Only a first call, or a call
            // after cancelCountDownTimer, starts a new one with this duration.
            initAndStartCountdown(waitingDurationInSeconds, com.lorvirio.alarmmobile.android.R.color.system_disarmed)
            armingImageView.setImageResource(R.drawable.icn_system_disarmed)
            armingImageView.setTint(com.lorvirio.alarmmobile.android.R.color.system_disarmed)
            btnCancel.setVisibility(View.VISIBLE)
        }
    }

    override fun showDisarmingProgressViews() {
        sendArmingCommandFragmentBinding.apply {
            // The colours are swapped compared with the disarmed state: the track is transparent
            // and the moving indicator uses the disarmed colour, which shows work in progress.
            updateProgressIndicator(true, android.R.color.transparent, com.lorvirio.alarmmobile.android.R.color.system_disarmed)
            armingImageView.setImageResource(R.drawable.icn_system_disarmed)
            armingImageView.setTint(com.lorvirio.alarmmobile.android.R.color.system_disarmed)
            armingActionText.text = getString(R.string.arming_command_label_disarming)
            // GONE removes the button from the layout while the command is in flight, so it cannot
            // be cancelled mid-request.
            btnCancel.visibility = View.GONE
        }
    }

    override fun showDisarmingProgressActiveAlarmViews() {
        sendArmingCommandFragmentBinding.apply {
            // The active-alarm variant uses white for the indicator and icon so they read against
            // the alarm background.
            updateProgressIndicator(true, android.R.color.transparent, android.R.color.white)
            armingImageView.setImageResource(R.drawable.icn_panel_alarm_alias)
            armingImageView.setTint(android.R.color.white)
            armingActionText.text = getString(R.string.arming_command_label_disarming)
            btnCancel.visibility = View.GONE
        }
    }

    override fun showArmingStayViews(waitingDurationInSeconds: Long) {
        sendArmingCommandFragmentBinding.apply {
            initAndStartCountdown(waitingDurationInSeconds, com.lorvirio.alarmmobile.android.R.color.system_armed_stay)
            armingImageView.setImageResource(R.drawable.icn_system_armed_stay)
            armingImageView.setTint(com.lorvirio.alarmmobile.android.R.color.system_armed_stay)
        }
    }

    override fun showArmingAwayViews(waitingDurationInSeconds: Long) {
        sendArmingCommandFragmentBinding.apply {
            initAndStartCountdown(waitingDurationInSeconds, com.lorvirio.alarmmobile.android.R.color.system_armed_away)
            armingImageView.setImageResource(R.drawable.icn_system_armed_away)
            armingImageView.setTint(com.lorvirio.alarmmobile.android.R.color.system_armed_away)
        }
    }

    override fun showPanelDisarmedConfirmationView(userName: String) {
        sendArmingCommandFragmentBinding.apply {
            updateProgressIndicator(true, com.lorvirio.alarmmobile.android.R.color.system_disarmed, android.R.color.transparent)
            armingImageView.setImageResource(R.drawable.icn_system_disarmed)
            armingImageView.setTint(com.lorvirio.alarmmobile.android.R.color.system_disarmed)
            // Shared confirmation steps run first, then the action text colour is set, which
            // overrides any colour left by an earlier alarm state.
            updatePanelConfirmationUI(userName, com.lorvirio.alarmmobile.android.R.color.system_disarmed)
            armingActionText.setTextColor(ContextCompat.getColor(requireContext(), CoreR.color.text_primary))
        }
    }

    override fun showPanelDisarmedConfirmationViewWithAlarm(userName: String) {
        sendArmingCommandFragmentBinding.apply {
            updateProgressIndicator(true, android.R.color.white, android.R.color.transparent)
            armingImageView.setImageResource(R.drawable.icn_panel_alarm_alias)
            armingImageView.setTint(android.R.color.white)
            updatePanelConfirmationUI(userName, android.R.color.white)
            armingActionText.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        }
    }

    private fun updatePanelConfirmationUI(userDisplayName: String, @ColorRes colorRes: Int) {
        sendArmingCommandFragmentBinding.apply {
            // Stops the countdown callbacks, but leaves the countDownTimer field as it is; the
            // delay's label goes with it.
            countDownTimer?.cancel()
            // The delay label goes away with the countdown, and the cancel button is shown again
            // in the caller's colour.
            armingDelayText.visibility = View.GONE
            btnCancel.visibility = View.VISIBLE
            btnCancel.setTextColor(ContextCompat.getColor(
                requireContext(),
                colorRes
            ))
            armingActionText.text = getString(R.string.arming_command_disarmed_message)
            armingActionText.visibility = View.VISIBLE

            // When the name is empty, the previous text stays, but the field is still made
            // visible.
            if (userDisplayName.isNotEmpty()) {
                userActionText.text = userDisplayName
            }
            userActionText.visibility = View.VISIBLE
            // Hides any timeout message that was showing before the confirmation arrived.
            commandTimeoutView.root.visibility = View.GONE
        }
    }

    override fun showActiveAlarmViews() {
        sendArmingCommandFragmentBinding.apply {
            // Clears the field as well as stopping the timer, so a later initAndStartCountdown can
            // start a fresh countdown.
            cancelCountDownTimer()

            keypad.showActiveAlarmView()
            updateProgressIndicator(true, android.R.color.white, android.R.color.transparent)
            // The whole container and, below, the status bar switch to the alarm colour. All text
            // that follows is set to white to match.
            armingFragmentContainer.setBackgroundColor(
                ContextCompat.getColor(viewContext, com.lorvirio.alarmmobile.android.R.color.panel_active_alarm)
            )
            armingImageView.setImageResource(R.drawable.icn_panel_alarm_alias)
            armingImageView.setTint(android.R.color.white)
            armingDelayText.visibility = View.GONE
            BaseBrandingUtils.setStatusBarColor(
                alarmActivity.window,
                ContextCompat.getColor(
                    viewContext,
                    com.lorvirio.alarmmobile.android.R.color.panel_active_alarm
                )
            )

            armingActionText.setTextColor(
                ContextCompat.getColor(
                    viewContext,
                    android.R.color.white
                )
            )
            userActionText.setTextColor(
                ContextCompat.getColor(
                    viewContext,
                    android.R.color.white
                )
            )
            // INVISIBLE keeps the button's space in the layout, so nearby views do not shift,
            // while hiding it.
            btnCancel.visibility = View.INVISIBLE
        }
    }

    override fun updateArmingTextViews(delayText: String, actionText: String, cancelButtonText: String) {
        sendArmingCommandFragmentBinding.apply {
            this.armingDelayText.text = delayText
            this.armingActionText.text = actionText
            this.btnCancel.text = cancelButtonText
        }
    }

    override fun createPresenter(): SendArmingCommandPresenter {
        // The strings are passed by position, so the order here must match the order of the
        // SendArmingCommandStrings parameters.
        val strings = SendArmingCommandStrings(
            getString(R.string.arming_command_message_invalid_code),
            getString(R.string.arming_command_message_code_max_length_reached),
            getString(R.string.arming_command_enter_code_to_disarm),
            getString(R.string.arming),
            getString(R.string.arming_command_label_entry_delay),
            getString(R.string.arming_command_label_exit_delay),
            getString(R.string.arming_command_back_to_home_screen),
            getString(R.string.arming_command_cancel_arming),
            getString(R.string.arming_command_label_disarming),
            getString(R.string.arming_command_back_to_arming)
        )

        // Each argument falls back to a default when the bundle or key is missing: partition 0,
        // the UNKNOWN arming state, an empty options array and a default ArmingDelay. The keys
        // must match those written in newInstance.
        return SendArmingCommandPresenterImpl(
            alarmApplication,
            MultiSystemAccessManager(),
            RequestProcessor(),
            arguments?.getInt("EXTRA_SELECTED_PARTITION", 0) ?: 0,
            ArmingStateEnum.fromInt(arguments?.getInt("EXTRA_ARMING_STATE", ArmingStateEnum.UNKNOWN.value) ?: ArmingStateEnum.UNKNOWN.value),
            arguments?.getIntArray("EXTRA_SELECTED_ARMING_OPTIONS") ?: IntArray(0),
            arguments?.getParcelable<ArmingDelay>("EXTRA_ARMING_DELAY") ?: ArmingDelay(),
            strings
        )
    }

    /**
     * Show/hide the "Disarm command timeout" view
     * @param show true - show command timeout screen or false - hide it
     */
    private fun showHideDisarmCommandTimeoutView(show: Boolean) {
        // The timeout view and the two action texts are toggled in opposite ways, so only one of
        // them is shown at a time.
        sendArmingCommandFragmentBinding.apply {
            commandTimeoutView.root.visibility = if (show) View.VISIBLE else View.GONE
            armingActionText.visibility = if (show) View.GONE else View.VISIBLE
            userActionText.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    override fun onValueChanged(newValue: String) {
        presenter.onCodeValueChanged(newValue)
    }

    override fun onValueMaxLengthReached() {
        presenter.onCodeValueMaxLengthReached()
    }

    override fun onValueSubmitted() {
        // A submit from the keypad is handled as a disarm request, whatever arming state the
        // screen was opened with.
        presenter.onClickButtonDisarm()
    }

    private fun initAndStartCountdown(value: Long, @ColorRes colorRes: Int) {
        sendArmingCommandFragmentBinding.apply {
            // The static ring is hidden so that only the countdown ring shows while the delay
            // runs.
            circularView.setVisibility(View.GONE)
            circularViewCountdown.apply {
                setIndicatorColor(ContextCompat.getColor(requireContext(), colorRes))
                // Counter-clockwise direction together with progress that falls from max toward 0
                // makes the arc shrink as time runs out.
                setIndicatorDirection(CircularProgressIndicator.INDICATOR_DIRECTION_COUNTERCLOCKWISE)

                // The guard keeps repeated calls from restarting a countdown that already exists.
                // The duration and max from the first call stay in effect.
                if (countDownTimer == null) {
                    val valueMillis = TimeUnit.SECONDS.toMillis(value)
                    // The ring's max is in milliseconds, matching the values onTick reports. For
                    // example, 30 seconds gives a max of 30000, and the first ticks report values
                    // just below that.
                    setMax(valueMillis.toInt())

                    // Ticks every 100 ms. For a 30 second delay that is about 300 progress
                    // updates, then one onFinish.
                    countDownTimer = DelayCountDownTimer(
                        millisInFuture = valueMillis,
                        countDownInterval = 100,
                        cpi = circularViewCountdown
                    )
                    BaseLogger.d("initAndStartCountdown(), delay: $value")
                    countDownTimer?.start()
                }

                circularViewCountdown.setVisibility(View.VISIBLE)
            }
        }
    }

    override fun initCountDownTimer(waitingDurationInSeconds: Long) {
        // Always uses the disarmed colour, whatever state the presenter is counting down for.
        initAndStartCountdown(waitingDurationInSeconds, com.lorvirio.alarmmobile.android.R.color.system_disarmed)
    }

    override fun cancelCountDownTimer() {
        // Does nothing when no timer exists. Otherwise it stops the callbacks and clears the
        // field, so the next initAndStartCountdown builds a new timer.
        countDownTimer?.let {
            BaseLogger.d("cancelCountDownTimer")
            it.cancel()
            countDownTimer = null
        }
    }

    override fun showDisarmCommandTimeoutView() {
        // Passes false, so the ring becomes determinate and no longer spins while the timeout
        // message is shown.
        updateProgressIndicator(false, com.lorvirio.alarmmobile.android.R.color.system_disarmed, android.R.color.transparent)
        showHideDisarmCommandTimeoutView(true)
        sendArmingCommandFragmentBinding.btnCancel.visibility = View.VISIBLE
    }

    override fun showDisarmCommandTimeoutActiveAlarmView() {
        updateProgressIndicator(false, android.R.color.white, android.R.color.transparent)
        showHideDisarmCommandTimeoutView(true)
        sendArmingCommandFragmentBinding.apply {
            commandTimeoutView.root.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.white
                )
            )
            armingActionText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    android.R.color.white
                )
            )
            // Clears any partly entered code when the timeout happens during an active alarm.
            keypad.clearCode()
            btnCancel.visibility = View.GONE
        }
    }

    override fun hideDisarmCommandTimeoutView() {
        showHideDisarmCommandTimeoutView(false)
    }

    override fun startTimeoutHandler(waitingDurationInSeconds: Long) {
        BaseLogger.d("startTimeoutHandler()")
        // Same lazy creation as for the close handler. A call made while a timeout is pending adds
        // a second callback rather than replacing the first.
        if (timeoutHandler == null) {
            BaseLogger.d("create timeoutHandler")
            timeoutHandler = Handler(Looper.getMainLooper())
        }

        // After the delay the presenter is told that the disarm command timed out, unless
        // removeTimeoutHandlerCallbacks ran first.
        timeoutHandler?.postDelayed({
            presenter.onDisarmCommandTimeout()
        }, TimeUnit.SECONDS.toMillis(waitingDurationInSeconds))
    }

    override fun removeTimeoutHandlerCallbacks() {
        timeoutHandler?.let { handler ->
            BaseLogger.d("removeTimeoutHandlerCallbacks()")
            // Passing null removes every pending runnable and message on this handler. Clearing
            // the field then lets the next start create a new one.
            handler.removeCallbacksAndMessages(null)
            timeoutHandler = null
        }
    }

    override fun removeCloseWithDelayHandlerCallbacks() {
        closeWithDelayHandler?.let { handler ->
            BaseLogger.d("removeCloseWithDelayHandlerCallbacks()")
            // Removes every pending close callback. Setting the field to null means the next
            // closeArmingViewWithDelay creates a new handler.
            handler.removeCallbacksAndMessages(null)
            closeWithDelayHandler = null
        }
    }

    /**
     * This method will show/hide progress bar and set track/progress bar colors.
     * @param isIndeterminate Should show indeterminate progress bar
     * @param trackColor Track color resource id
     * @param progressColor Progress color resource id
     */
    private fun updateProgressIndicator(isIndeterminate: Boolean, @ColorRes trackColor: Int, @ColorRes progressColor: Int) {
        BaseLogger.d("updateProgressIndicator(), isIndeterminate: $isIndeterminate")
        sendArmingCommandFragmentBinding.apply {
            // Any countdown ring is hidden here, so calling this always leaves the static ring as
            // the only visible indicator.
            circularViewCountdown.setVisibility(View.GONE)
            circularView.apply {
                // The ring is hidden while its mode and colours change, then shown again, so the
                // switch happens on a hidden view.
                setVisibility(View.GONE)
                setIndeterminate(isIndeterminate)
                setTrackColor(ContextCompat.getColor(requireContext(), trackColor))
                setIndicatorColor(ContextCompat.getColor(requireContext(), progressColor))
                setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * An inner class, so onFinish can reach the fragment's presenter. The indicator is held
     * weakly, which means a pending tick does not keep a destroyed view alive.
     */
    inner class DelayCountDownTimer(millisInFuture: Long, countDownInterval: Long, cpi: CircularProgressIndicator) :
        CountDownTimer(millisInFuture, countDownInterval) {

        private val cpiReference = WeakReference(cpi)

        override fun onTick(millisUntilFinished: Long) {
            // If the indicator has been collected, the tick is skipped silently.
            cpiReference.get()
                ?.setProgressCompat(
                    millisUntilFinished.toInt(),
                    true
                )
        }

        override fun onFinish() {
            // Sets the ring to empty even if the last tick stopped slightly above zero, then tells
            // the presenter the delay is over.
            cpiReference.get()
                ?.setProgressCompat(
                    0,
                    true
                )
            // This call still runs when the indicator reference is gone, because the presenter is
            // reached through the fragment rather than the view.
            presenter.onCountDownFinish()
        }
    }

    companion object {
        /**
         * This method returns the [SendArmingCommandFragment] instance with all arguments in the bundle.
         * @param selectedPartitionId selected partition id
         * @param armingState determines the arming state
         * @param selectedArmingOptions [IntArray] selected arming options
         * @param armingDelay [ArmingDelay] delay details of arming
         * @return [SendArmingCommandFragment]
         */
        fun newInstance(selectedPartitionId: Int, armingState: ArmingStateEnum, selectedArmingOptions: IntArray, armingDelay: ArmingDelay) =
            SendArmingCommandFragment().apply {
                // These keys are the same ones createPresenter reads, so a renamed key would make
                // the presenter fall back to its defaults.
                arguments = Bundle().apply {
                    putInt("EXTRA_SELECTED_PARTITION", selectedPartitionId)
                    putInt("EXTRA_ARMING_STATE", armingState.value)
                    putIntArray("EXTRA_SELECTED_ARMING_OPTIONS", selectedArmingOptions)
                    putParcelable("EXTRA_ARMING_DELAY", armingDelay)
                }
                // Runs on each new fragment instance before it is returned.
                removePresenterFromCacheIfPresent()
            }
    }
}
