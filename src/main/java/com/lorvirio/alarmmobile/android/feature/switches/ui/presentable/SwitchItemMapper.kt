package com.lorvirio.alarmmobile.android.feature.switches.ui.presentable

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.switches.model.SwitchItem

/**
 * Maps a switch to its row. The buttons take taps only with write permission and while the switch
 * is not malfunctioning; the selected button follows the switch's state (STATE_ON or STATE_OFF,
 * the values the on/off command sends).
 */
class SwitchItemMapper(private val hasWritePermission: Boolean) {

    operator fun invoke(switchItem: SwitchItem): SwitchItemPresentable {
        val enabled = hasWritePermission && !switchItem.malfunction
        val buttonsGroup = when (switchItem.state) {
            STATE_ON -> if (enabled) SwitchOnOffButtonsGroup.OnSelected else SwitchOnOffButtonsGroup.Disabled.OnSelected
            STATE_OFF -> if (enabled) SwitchOnOffButtonsGroup.OffSelected else SwitchOnOffButtonsGroup.Disabled.OffSelected
            else -> if (enabled) SwitchOnOffButtonsGroup.NoneSelected else SwitchOnOffButtonsGroup.Disabled.NoneSelected
        }
        val icon = if (switchItem.state == STATE_OFF) GlyphConstants.SWITCH_OFF else GlyphConstants.SWITCH_ON
        return SwitchItemPresentable(switchItem.switchId, switchItem.switchName, icon, enabled, buttonsGroup)
    }

    companion object {
        const val STATE_ON = 3
        const val STATE_OFF = 2
    }
}
