package com.lorvirio.alarmmobile.android.feature.switches.ui.presentable

/**
 * The look of a switch row's on and off buttons: which of them shows selected (the switch's
 * state), and whether they take taps (Disabled: no write permission or a malfunctioning switch).
 */
sealed class SwitchOnOffButtonsGroup(val onButton: SwitchButton, val offButton: SwitchButton) {
    object OnSelected : SwitchOnOffButtonsGroup(SwitchButton.ON_SELECTED, SwitchButton.OFF_UNSELECTED)
    object OffSelected : SwitchOnOffButtonsGroup(SwitchButton.ON_UNSELECTED, SwitchButton.OFF_SELECTED)
    object NoneSelected : SwitchOnOffButtonsGroup(SwitchButton.ON_UNSELECTED, SwitchButton.OFF_UNSELECTED)

    sealed class Disabled(onButton: SwitchButton, offButton: SwitchButton) : SwitchOnOffButtonsGroup(onButton, offButton) {
        object OnSelected : Disabled(SwitchButton.ON_DISABLED_SELECTED, SwitchButton.OFF_DISABLED)
        object OffSelected : Disabled(SwitchButton.ON_DISABLED, SwitchButton.OFF_DISABLED_SELECTED)
        object NoneSelected : Disabled(SwitchButton.ON_DISABLED, SwitchButton.OFF_DISABLED)
    }
}
