/*
 * Builds the icon, colors, label and progress drawable that a single light item shows for each of
 * its states, keyed by an integer state code. The Context constructor resolves every color and
 * string once and stores one ResTuple per key through putResTuple, while the no-argument
 * constructor stores nothing. Keys 2, 3 and 0 hold the off, on and no-state looks.
 */
package com.lorvirio.alarmmobile.android.feature.lights.ui.view

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * Passes 3 to the ItemResourcesCollection constructor. Only keys 0, 2 and 3 get entries below, so
 * this class registers no tuple for key 1.
 */
class AdtLightItemResourcesCollection() : ItemResourcesCollection(3) {

    /**
     * Off and on use device_status for both text colors and differ only in glyphs, label,
     * background tint and progress drawable. No state uses button_gray for all three colors,
     * together with the generic unknown label.
     */
    constructor(context: Context) : this() {
        //Off
        putResTuple(
            2,
            ResTuple(
                GlyphConstants.LIGHT_SINGLE_OFF,
                GlyphConstants.LIGHT_SINGLE_OFF_HD,
                ContextCompat.getColor(context, R.color.device_status),
                context.getString(R.string.lights_off_single_button),
                color2 = ContextCompat.getColor(context, R.color.device_status),
                backgroundTintColor = ContextCompat.getColor(context, R.color.lights_off),
                systemMessage = R.drawable.progress_off
            )
        )

        //On
        putResTuple(
            3,
            ResTuple(
                GlyphConstants.LIGHT_SINGLE_ON,
                GlyphConstants.LIGHT_SINGLE_ON_HD,
                ContextCompat.getColor(context, R.color.device_status),
                context.getString(R.string.lights_on_single_button),
                color2 = ContextCompat.getColor(context, R.color.device_status),
                backgroundTintColor = ContextCompat.getColor(context, R.color.lights_on),
                systemMessage = R.drawable.progress
            )
        )

        //No state
        putResTuple(
            0,
            ResTuple(
                GlyphConstants.LIGHT_SINGLE_NO_STATE,
                GlyphConstants.LIGHT_SINGLE_NO_STATE_HD,
                ContextCompat.getColor(context, R.color.button_gray),
                context.getString(R.string.unknown),
                color2 = ContextCompat.getColor(context, R.color.button_gray),
                backgroundTintColor = ContextCompat.getColor(context, R.color.button_gray),
                systemMessage = R.drawable.progress_off
            )
        )
    }
}
