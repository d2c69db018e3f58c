package com.lorvirio.alarmmobile.android.feature.security.smartarming.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Reads the smart arming rules and turns one on or off.
 */
interface SmartArmingClient : AlarmClient {

    fun getSmartArmingRules(customerId: Int)

    fun setRuleEnabled(customerId: Int, isWakeUpRule: Boolean, isEnabled: Boolean)
}
