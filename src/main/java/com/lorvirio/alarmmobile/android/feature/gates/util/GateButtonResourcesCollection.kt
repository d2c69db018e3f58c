/*
 * Registers the look of each gate command button, keyed by GateButtonsAdapter.ButtonPosition. Each
 * entry pairs the glyphs with enabled and disabled colors, a label, a buttonStyle number and
 * enabled and disabled text colors. Both open entries share the same glyphs, colors and label and
 * differ only in buttonStyle.
 */
package com.lorvirio.alarmmobile.android.feature.gates.util

import android.content.Context

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.gates.adapters.GateButtonsAdapter
import com.lorvirio.alarmmobile.android.util.CommandControlResTuple
import com.lorvirio.alarmmobile.android.util.collection.ButtonResourceCollection

class GateButtonResourcesCollection(context: Context) : ButtonResourceCollection(3) {
    init {


        // Open button for the layout that also shows a close button, using buttonStyle 0.
        putResTuple(GateButtonsAdapter.ButtonPosition.OPEN_BUTTON_POSITION.position, CommandControlResTuple(GlyphConstants.GATE_OPEN, GlyphConstants.GATE_OPEN_HD,
                context.getColor(R.color.gate_open), context.getColor(R.color.gate_disabled_color), context.getString(R.string.open_command), buttonStyle = 0,
                enabledTextColor = context.getColor(R.color.gate_button_open_text_color), disabledTextColor = context.getColor(R.color.gate_button_disabled_text_color)))


        // Centered open button, used where no close button sits beside it; only its buttonStyle,
        // 3, differs from the open entry above.
        putResTuple(GateButtonsAdapter.ButtonPosition.OPEN_BUTTON_CENTERED_POSITION.position,
                CommandControlResTuple(GlyphConstants.GATE_OPEN, GlyphConstants.GATE_OPEN_HD,
                        context.getColor(R.color.gate_open), context.getColor(R.color.gate_disabled_color), context.getString(R.string.open_command),
                        buttonStyle = 3,
                        enabledTextColor = context.getColor(R.color.gate_button_open_text_color), disabledTextColor = context.getColor(R.color.gate_button_disabled_text_color)))



        // Close button, using buttonStyle 2 with the closed-gate glyphs and colors; it shares the
        // disabled colors with both open entries.
        putResTuple(GateButtonsAdapter.ButtonPosition.CLOSE_BUTTON_POSITION.position,
                CommandControlResTuple(GlyphConstants.GATE_CLOSED, GlyphConstants.GATE_CLOSED_HD,
                        context.getColor(R.color.gate_closed), context.getColor(R.color.gate_disabled_color), context.getString(R.string.close),
                        buttonStyle = 2,
                        enabledTextColor = context.getColor(R.color.gate_button_closed_text_color), disabledTextColor = context.getColor(R.color.gate_button_disabled_text_color)))
    }

    companion object
}
