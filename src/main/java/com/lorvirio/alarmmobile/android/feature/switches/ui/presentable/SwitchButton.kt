/*
 * Holds the fixed set of looks that the on and off buttons of a switch row can take. Each look
 * pairs a background drawable, the on or off glyph and a tint for that glyph. The eight shared
 * instances cover each button as selected, unselected, disabled, and disabled while selected. As
 * data classes, two looks with the same three resources compare equal.
 */
package com.lorvirio.alarmmobile.android.feature.switches.ui.presentable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants

/**
 * How one button of a switch row looks: its background, its glyph and the glyph's tint.
 */
data class SwitchButton(
    @DrawableRes val backgroundResource: Int,
    @DrawableRes val iconResource: Int,
    @ColorRes val iconTint: Int
) {
    /**
     * Selected and unselected looks differ in background and tint. Both disabled looks share one
     * tint and differ only in background.
     */
    companion object {
        val ON_SELECTED = SwitchButton(R.drawable.switch_button_selected, GlyphConstants.SWITCH_ON, R.color.switch_button_selected_icon)
        val ON_UNSELECTED = SwitchButton(R.drawable.switch_button_unselected, GlyphConstants.SWITCH_ON, R.color.switch_button_unselected_icon)
        val OFF_SELECTED = SwitchButton(R.drawable.switch_button_selected, GlyphConstants.SWITCH_OFF, R.color.switch_button_selected_icon)
        val OFF_UNSELECTED = SwitchButton(R.drawable.switch_button_unselected, GlyphConstants.SWITCH_OFF, R.color.switch_button_unselected_icon)
        val ON_DISABLED = SwitchButton(R.drawable.switch_button_disabled, GlyphConstants.SWITCH_ON, R.color.switch_button_disabled_icon)
        val OFF_DISABLED = SwitchButton(R.drawable.switch_button_disabled, GlyphConstants.SWITCH_OFF, R.color.switch_button_disabled_icon)
        val ON_DISABLED_SELECTED = SwitchButton(R.drawable.switch_button_disabled_selected, GlyphConstants.SWITCH_ON, R.color.switch_button_disabled_icon)
        val OFF_DISABLED_SELECTED = SwitchButton(R.drawable.switch_button_disabled_selected, GlyphConstants.SWITCH_OFF, R.color.switch_button_disabled_icon)
    }
}
