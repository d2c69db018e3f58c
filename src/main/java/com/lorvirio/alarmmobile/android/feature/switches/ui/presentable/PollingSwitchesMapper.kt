package com.lorvirio.alarmmobile.android.feature.switches.ui.presentable

import com.lorvirio.alarmmobile.android.feature.switches.model.SwitchItem
import com.lorvirio.alarmmobile.api.UberPollingManager

/**
 * While a command is polled for a switch, the switch shows the state that the command asked for.
 */
class PollingSwitchesMapper(private val uberPollingManager: UberPollingManager) {

    operator fun invoke(switchItem: SwitchItem): SwitchItem =
        if (uberPollingManager.pollingSwitchesIds.contains(switchItem.switchId)) {
            switchItem.copy(state = uberPollingManager.getDesiredSwitchState(switchItem.switchId))
        } else {
            switchItem
        }
}
