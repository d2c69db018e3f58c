package com.lorvirio.alarmmobile.android.feature.lights.ui.fragment

import com.lorvirio.alarmmobile.android.fragment.AlarmFragment
import com.lorvirio.alarmmobile.android.webservice.request.TurnLightsOnOffWithDimmingRequest

/**
 * The screen that sends the commands of its light rows, and opens the screens they lead to.
 */
interface LightRequestSender {
    /**
     * [shouldSendTurnOnWithDimmingCommand] is true when the command carries a chosen dim level.
     */
    fun sendRequest(
        request: TurnLightsOnOffWithDimmingRequest,
        shouldTurnOn: Boolean,
        shouldSendTurnOnWithDimmingCommand: Boolean
    )

    fun startNewColorFragment(fragment: AlarmFragment)

    /**
     * Where the commands are sent from, for analytics: the lights screen or the dashboard card.
     */
    fun getLocationForAnalytics(): String
}
