/*
 * Base for timeline rows, such as the date headers and context events in this package: each row
 * carries an id and a disabled flag, from which the display colors are derived.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.timelineflow.model

import com.lorvirio.alarmmobile.android.R.drawable
import com.lorvirio.alarmmobile.commonui.R.color

sealed class TimelineListItem(
    val id: String,
    private val isItemDisabled: Boolean,
) {
    /**
     * Both getters recompute on every read, returning resource ids rather than resolved colors or
     * drawables.
     */
    val textColor: Int get() =
        if (isItemDisabled) {
            color.gray_40
        } else {
            color.gray_80
        }

    val backgroundResource: Int get() =
        if (isItemDisabled) {
            drawable.safety_button_event_round_solid_background
        } else {
            drawable.safety_button_event_round_outline_background
        }
}
