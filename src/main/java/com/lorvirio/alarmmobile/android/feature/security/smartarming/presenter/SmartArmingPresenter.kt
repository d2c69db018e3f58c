package com.lorvirio.alarmmobile.android.feature.security.smartarming.presenter

import com.lorvirio.alarmmobile.android.feature.security.smartarming.client.SmartArmingClient
import com.lorvirio.alarmmobile.android.feature.security.smartarming.view.SmartArmingView
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter

/**
 * Drives the smart arming screen: loads the rules, turns them on or off and opens their editors.
 */
interface SmartArmingPresenter : AlarmPresenter<SmartArmingView, SmartArmingClient> {
    fun onViewLoaded()
    fun onWakeUpToggleButtonClicked(isChecked: Boolean)
    fun onWakeUpRuleClicked()
    fun onGoodnightToggleButtonClicked(isChecked: Boolean)
    fun onGoodnightRuleClicked()
}
