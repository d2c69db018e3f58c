package com.lorvirio.alarmmobile.android.feature.switches.ui.presentable

import androidx.annotation.DrawableRes

/**
 * One switch row: its id and name, its glyph, whether its buttons take taps, and the buttons'
 * look, which the presenter changes at once when a button is tapped.
 */
data class SwitchItemPresentable(
    val switchId: Int,
    val switchName: String,
    @DrawableRes val iconResource: Int,
    val enabled: Boolean,
    var buttonsGroup: SwitchOnOffButtonsGroup
)
