/*
 * Maps command-button resources onto ResTuple, passing iconResId in two slots and zero or null in
 * the unused ones. It keeps the disabled color, button style and text colors as its own
 * properties.
 */
package com.lorvirio.alarmmobile.android.util

import com.lorvirio.alarmmobile.android.util.collection.ResTuple

class CommandControlResTuple(
    commandType: Int,
    textStringResId: Int,
    iconResId: Int,
    typeColorDisabled: Int,
    label: String,
    buttonStyle: Int,
    enabledTextColor: Int,
    disabledTextColor: Int

) : ResTuple(
    commandType,
    textStringResId,
    iconResId,
    label,
    0,
    iconResId,
    0,
    null,
    0,
    0
) {
    val colorDisabled: Int = typeColorDisabled
    val type = buttonStyle
    val textColor = enabledTextColor
    val textColorDisabled = disabledTextColor
}
