/*
 * Maps each gate state code to the glyphs, colors and status text used to draw that gate. Open (3)
 * and closed (2) also get a gray card button color and an "opening" or "closing" card button
 * title. Unknown (0) and hidden (1000001) set only the glyphs, icon color, status text and status
 * icon color. Callers look entries up by the same state codes that CardGateOverlayAdapter checks.
 */
package com.lorvirio.alarmmobile.android.feature.gates.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * Represents collection of gate's resources based on gate's state
 */
class AdtGateItemResourcesCollection() : ItemResourcesCollection(3) {

    /**
     * Only this constructor fills the entries; the no-argument primary constructor leaves the
     * collection without any gate states.
     */
    constructor(context: Context) : this() {
        // Open
        putResTuple(
                3,
                ResTuple(
                        GlyphConstants.GATE_OPEN,
                        GlyphConstants.GATE_OPEN_HD,
                        ContextCompat.getColor(context, R.color.gate_open),
                        context.getString(R.string.open_status),
                        deviceStatusIconColor = ContextCompat.getColor(context, R.color.device_status),
                        cardButtonColor = ContextCompat.getColor(context, R.color.button_gray),
                        cardButtonTitle = context.getString(R.string.opening)
                )
        )

        // Closed
        putResTuple(
                2,
                ResTuple(
                        GlyphConstants.GATE_CLOSED,
                        GlyphConstants.GATE_CLOSED_HD,
                        ContextCompat.getColor(context, R.color.gate_closed),
                        context.getString(R.string.closed),
                        deviceStatusIconColor = ContextCompat.getColor(context, R.color.device_status),
                        cardButtonColor = ContextCompat.getColor(context, R.color.button_gray),
                        cardButtonTitle = context.getString(R.string.closing)
                )
        )

        // Unknown
        putResTuple(
                0,
                ResTuple(
                        GlyphConstants.GATE_UNKNOWN,
                        GlyphConstants.GATE_UNKNOWN_HD,
                        ContextCompat.getColor(context, R.color.button_gray),
                        context.getString(R.string.unknown),
                        deviceStatusIconColor = ContextCompat.getColor(context, R.color.button_gray)
                )
        )

        // Hidden
        putResTuple(
                1000001,
                // same glyph as closed, with the hidden color and text
                ResTuple(
                        GlyphConstants.GATE_CLOSED,
                        GlyphConstants.GATE_CLOSED_HD,
                        ContextCompat.getColor(context, R.color.hidden_icon_color),
                        context.getString(R.string.status_hidden),
                        deviceStatusIconColor = ContextCompat.getColor(context, R.color.hidden_icon_color)
                )
        )
    }

    companion object
}
