/*
 * Builds the icon, color and text resources for shade rows, keyed by state number: 0 for unknown,
 * 2 for closed and 3 for open. The context constructor resolves colors and strings once and stores
 * each state's ResTuple through putResTuple. The no-argument constructor leaves the collection
 * empty.
 */
package com.lorvirio.alarmmobile.android.feature.shades.util

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

class ShadeItemResourcesCollection : ItemResourcesCollection {

    constructor() : super()

    /**
     * Colors are resolved to color ints through ContextCompat and texts to strings here, so each
     * stored ResTuple holds final values taken from this context.
     */
    constructor(context: Context) : this() {

        // The unknown state borrows the closed glyph and closed color and puts the localized
        // unknown label in ResTuple's background slot; the fields it does not name keep ResTuple's
        // defaults.
        val icon = GlyphConstants.SHADES_DOWN
        val iconColor = ContextCompat.getColor(context, R.color.shade_closed)
        val background = context.getString(R.string.unknown)
        val transitionString = context.getString(R.string.unknown)

        // unknown state
        putResTuple(
            0,
            ResTuple(
                icon,
                icon,
                iconColor,
                background,
                transitionString = transitionString
            )
        )

        // textColor and stateBackground are reused by both the closed and the open entries, so
        // changing them here affects both states.
        val shadeColor = ContextCompat.getColor(context, R.color.shade_closed)
        val textColor = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.gray_0)
        val stateBackground = ContextCompat.getColor(context, com.lorvirio.alarmmobile.commonui.R.color.card_text_color)
        val statusText = context.getString(R.string.closed)
        val transitionText = context.getString(R.string.closing)

        // closed state
        putResTuple(
            2,
            ResTuple(
                glyph = GlyphConstants.SHADES_DOWN,
                transitionIcon = GlyphConstants.SHADES_DOWN,
                iconColor = shadeColor,
                background = statusText,
                textColor = textColor,
                stateBackground = stateBackground,
                transitionString = transitionText,
                iconBackgroundPressed = R.drawable.background_lights_off_button_pressed,
                iconBackgroundDefault = R.drawable.background_lights_off_button_default
            )
        )

        // open state
        putResTuple(
            3,
            ResTuple(
                glyph = GlyphConstants.SHADES_UP,
                transitionIcon = GlyphConstants.SHADES_UP,
                iconColor = ContextCompat.getColor(context, R.color.shade_open),
                background = context.getString(R.string.open_status),
                textColor = textColor,
                stateBackground = stateBackground,
                transitionString = context.getString(R.string.opening),
                iconBackgroundPressed = R.drawable.background_shades_open_button_pressed,
                iconBackgroundDefault = R.drawable.background_lights_on_button_default
            )
        )

    }

}
