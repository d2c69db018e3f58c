/*
 * Renders the alarm-mode header card and passes its button taps to the presenter made in
 * createPresenter. The presenter drives the card through the view methods: it switches between the
 * confirm/false-alarm pair and a single clear button, shows a disarming or clearing status line
 * with an optional pulse animation, fills the list of active alarms, and can hand off to the
 * cancel/verify screen. Each button method hides the buttons it replaces, so only one of the two
 * button sets is visible after either call. Server responses are handed to the host MainActivity's
 * alarm-mode behavior.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.view

import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.databinding.AlarmModeAlarmItemBinding
import com.lorvirio.alarmmobile.android.databinding.AlarmModeHeaderBinding
import com.lorvirio.alarmmobile.android.feature.alarmmode.presenter.AlarmModePresenter
import com.lorvirio.alarmmobile.android.feature.alarmmode.presenter.AlarmModePresenterImpl
import com.lorvirio.alarmmobile.android.feature.alarmmode.webservice.AlarmModeClient
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenEnum
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.featurescreen.CancelVerifyAlarmFeatureScreen
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPresentable
import com.lorvirio.alarmmobile.android.fragment.AlarmMvpFragment
import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.android.util.viewBinding
import com.lorvirio.alarmmobile.commonui.animation.ProgressPulseAnimation
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

import java.util.ArrayList

/**
 * A [Fragment] that displays a view when an account is in alarm mode.
 */
class AlarmModeFragment :
    AlarmMvpFragment<AlarmModeClient, AlarmModeView, AlarmModePresenter>(R.layout.alarm_mode_header),
    AlarmModeView {

    /**
     * Binding for the alarm_mode_header layout passed to the superclass constructor; every view
     * method below reaches its widgets through it.
     */
    private val alarmModeViewBinding: AlarmModeHeaderBinding by viewBinding(AlarmModeHeaderBinding::bind)

    /**
     * The safe cast and safe call mean the response is silently dropped when the host is not a
     * MainActivity or its alarmModeBehavior is null.
     */
    override fun performAlarmModeBehavior(response: BaseResponse) {
        (activity as? MainActivity)?.alarmModeBehavior?.performBehavior(response)
    }

    override fun hideButtons() {
        alarmModeViewBinding.run {
            alarmModeConfirm.visibility = View.GONE
            alarmModeDeny.visibility = View.GONE
            alarmModeClear.visibility = View.GONE
        }
    }

    /**
     * Visibility and text are updated on every call, but the animation is touched only when an ID
     * is given. For example, visible=true, isDisarming=false, animationViewID=5 shows the clearing
     * text and starts a pulse registered under 5. A later call with visible=false and the same ID
     * stops it, while a null ID leaves any running pulse alone.
     */
    override fun showDisarmingMessage(visible: Boolean, isDisarming: Boolean, animationViewID: Int?) {
        alarmModeViewBinding.alarmModeStatusText.run {
            visibility = if (visible) View.VISIBLE else View.GONE

            text = resources.getString(
                if (isDisarming) R.string.alarm_mode_disarming else R.string.alarm_mode_clearing
            )

            if (animationViewID != null) {
                if (visible) {
                    ProgressPulseAnimation(this).apply {
                        // The labelled this is needed because inside apply the receiver is the
                        // animation, and inside run it is the status text view.
                        this@AlarmModeFragment.registerAnimation(animationViewID, this)
                        start()
                    }
                } else {
                    stopAnimation(animationViewID)
                }
            }
        }
    }

    /**
     * The listeners set here replace any set earlier on the same buttons, so repeated calls do not
     * stack handlers.
     */
    override fun showConfirmFalseAlarmButtons() {
        alarmModeViewBinding.run {
            alarmModeClear.visibility = View.GONE
            alarmModeConfirm.run {
                text = resources.getString(R.string.verify_alarm)
                visibility = View.VISIBLE
                setOnClickListener {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    presenter.onConfirmAlarmClicked()
                }
            }

            alarmModeDeny.run {
                text = resources.getString(R.string.cancel_alarm)
                visibility = View.VISIBLE
                setOnClickListener {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    presenter.onFalseAlarmClicked()
                }
            }
        }
    }

    /**
     * The alarm IDs are captured by the click listener and passed to the presenter unchanged,
     * including when they are null.
     */
    override fun showDisarmToCancelButton(alarmIds: ArrayList<Int>?, isAlarmDisarming: Boolean) {
        alarmModeViewBinding.run {
            alarmModeConfirm.visibility = View.GONE
            alarmModeDeny.visibility = View.GONE
            alarmModeClear.run {
                text = resources.getString(
                    if (isAlarmDisarming) R.string.alarm_mode_disarm_to_clear else R.string.alarm_mode_clear_alarms
                )
                visibility = View.VISIBLE
                setOnClickListener {
                    performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    presenter.onDisarmToCancelClicked(alarmIds)
                }
            }
        }
    }

    override fun shouldUpdateForProperties(): Boolean = false

    override fun createPresenter(): AlarmModePresenter =
        AlarmModePresenterImpl(alarmApplication, MultiSystemAccessManager())

    override fun setAlarmDescriptions(alarms: java.util.ArrayList<AlarmPresentable>?) {
        alarmModeViewBinding.run {
            alarmModeAlarmList.run {
                // Clearing first makes the list a full rebuild, so repeated calls do not duplicate
                // rows.
                removeAllViews()
                if (alarms.isNullOrEmpty().not()) {
                    alarms?.forEach { alarm ->
                        AlarmModeAlarmItemBinding.inflate(LayoutInflater.from(context), this, false).apply {
                            // Each row combines the alarm's primary text with its time, formatted
                            // in 24-hour or 12-hour form according to the device setting.
                            alarmModeAlarmText.text = resources.getString(
                                R.string.alarm_mode_alarm_description,
                                alarm.primaryText,
                                AlarmDateUtils.getTimeFormatted(
                                    alarm.date.time,
                                    false,
                                    BaseDateUtils.is24HourFormat(context)
                                )
                            )
                            addView(root)
                        }
                    }
                    // The list is only ever made visible here; for a null or empty input the whole
                    // card is hidden instead.
                    visibility = View.VISIBLE
                }
            }

            // For example, an empty list or null hides the entire header card, not just the alarm
            // list.
            root.visibility = if (alarms.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun launchCancelVerifyScreen(cancelVerifyFeature: CancelVerifyFeatureScreenEnum) {
        // The buttons and card are hidden before the cancel/verify screen is pushed, so the card
        // is not left showing when the new screen opens.
        hideButtons()
        alarmModeViewBinding.root.visibility = View.GONE
        startNewFragment(CancelVerifyAlarmFeatureScreen.newInstance(cancelVerifyFeature, true), true, true)
    }
}
