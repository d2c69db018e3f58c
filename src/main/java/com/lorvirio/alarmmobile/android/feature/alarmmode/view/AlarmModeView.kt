package com.lorvirio.alarmmobile.android.feature.alarmmode.view

import com.lorvirio.alarmmobile.android.feature.alarmmode.presenter.AlarmModePresenter
import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.adapters.CancelVerifyFeatureScreenEnum
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPresentable
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * An interface that displays the alarm mode feature screen.
 */
interface AlarmModeView : AlarmView<AlarmModePresenter> {

    /**
     * Hides all [DefaultButton] in the [AlarmModeFragment]
     */
    fun hideButtons()

    /**
     * Displays the disarming/clearing status message.
     */
    fun showDisarmingMessage(visible: Boolean, isDisarming: Boolean, animationViewID: Int?)

    /**
     * Performs the alarm mode behavior for the given response.
     */
    fun performAlarmModeBehavior(response: BaseResponse)

    /**
     * Displays the confirm/false alarm buttons.
     */
    fun showConfirmFalseAlarmButtons()

    /**
     * Displays the disarm to cancel button.
     * @param [alarmIds] the ids of the alarms to cancel
     * @param [isAlarmDisarming] If the alarm is being disarmed
     */
    fun showDisarmToCancelButton(alarmIds: java.util.ArrayList<Int>?, isAlarmDisarming: Boolean)

    /**
     * Sets alarm descriptions to be represented in the alarm mode card in the form:
     *
     * [Type of alarm] at [time of alarm]
     * @param [alarms] the alarms to describe
     */
    fun setAlarmDescriptions(alarms: java.util.ArrayList<AlarmPresentable>?)

    /**
     * Launches one of the [CancelVerifyFeatureScreenEnum].
     * @param [cancelVerifyFeature] the screen to be launched
     */
    fun launchCancelVerifyScreen(cancelVerifyFeature: CancelVerifyFeatureScreenEnum)
}
