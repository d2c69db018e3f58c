/*
 * Maps each garage door state to the glyphs, colors and status text used to draw the door,
 * resolving them from a Context at construction. Open (3) and closed (2) also carry a gray card
 * button titled with the opening or closing string. Unknown (0) and hidden (1000001) set neither
 * card button field, so they get whatever ResTuple defaults to. The hidden entry reuses the closed
 * glyphs and differs only in its color and text.
 */
package com.lorvirio.alarmmobile.android.feature.garage.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * The glyphs, colors and texts of a garage door by its state: 3 open, 2 closed, 0 unknown,
 * 1000001 status hidden. The no-argument constructor leaves the collection empty.
 */
class GarageDoorItemResourcesCollection() : ItemResourcesCollection(3) {

    /**
     * Only this constructor fills the collection. States other than the four keys have no tuple,
     * so looking them up depends on how ItemResourcesCollection handles a missing key. Unknown and
     * hidden use one color for both the icon and the status icon, while open and closed share the
     * device_status color for their status icon.
     */
    constructor(context: Context) : this() {
        // Open
        putResTuple(
                3,
                ResTuple(
                        GlyphConstants.GARAGE_OPEN,
                        GlyphConstants.GARAGE_OPEN_HD,
                        ContextCompat.getColor(context, R.color.garage_open),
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
                        GlyphConstants.GARAGE_CLOSED,
                        GlyphConstants.GARAGE_CLOSED_HD,
                        ContextCompat.getColor(context, R.color.garage_closed),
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
                        GlyphConstants.GARAGE_UNKNOWN,
                        GlyphConstants.GARAGE_UNKNOWN_HD,
                        ContextCompat.getColor(context, R.color.button_gray),
                        context.getString(R.string.unknown),
                        deviceStatusIconColor = ContextCompat.getColor(context, R.color.button_gray)
                )
        )

        // Hidden: the closed glyph in the hidden color
        putResTuple(
                1000001,
                ResTuple(
                        GlyphConstants.GARAGE_CLOSED,
                        GlyphConstants.GARAGE_CLOSED_HD,
                        ContextCompat.getColor(context, R.color.hidden_icon_color),
                        context.getString(R.string.status_hidden),
                        deviceStatusIconColor = ContextCompat.getColor(context, R.color.hidden_icon_color)
                )
        )
    }
}
