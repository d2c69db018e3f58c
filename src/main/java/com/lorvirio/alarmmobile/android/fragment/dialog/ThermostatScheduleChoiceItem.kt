/*
 * A selectable row for a thermostat schedule choice list: it carries a programming mode, always
 * uses the gray icon color, and shows a check glyph only when selected.
 */
package com.lorvirio.alarmmobile.android.fragment.dialog

import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.commonui.R

class ThermostatScheduleChoiceItem(
    title: String? = null,
    subtitle: String? = null,
    private val isSelected: Boolean = false,
    val programmingMode: Int = 0) :
        BaseSingleChoiceItem(title, subtitle) {

    override fun getIconColor(): Int {
        return R.color.gray_60
    }

    override fun getIcon(): Int? {
        return if (isSelected) GlyphConstants.CHECK else null
    }
}
