/*
 * Registers the glyph, colors and label that a light group shows for each LightGroupState, keyed
 * by the enum's value. Only the Context constructor fills entries, and the no-argument one leaves
 * the collection empty.
 */
package com.lorvirio.alarmmobile.android.feature.lights.ui.view.wrapper

import android.content.Context
import androidx.core.content.ContextCompat
import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.feature.lights.businessobject.LightGroupState
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * Passes 3 to the ItemResourcesCollection constructor, and three states are registered below.
 */
class AdtLightGroupItemResourcesCollection() : ItemResourcesCollection(3) {

    /**
     * Every state uses its HD glyph for both drawable and drawableForWideBackground, and all
     * states share the same light_group label, so only the glyph and the colors tell states apart.
     * ALL_OFF is grey, while NO_STATE and ALL_ON use device_status. No backgroundTintColor or
     * systemMessage is passed, so those fields keep whatever defaults ResTuple declares.
     */
    constructor(context: Context) : this() {
        // NO_STATE
        putResTuple(
            LightGroupState.NO_STATE.value,
            ResTuple(
                drawable = GlyphConstants.LIGHT_GROUP_NO_STATE_HD,
                drawableForWideBackground = GlyphConstants.LIGHT_GROUP_NO_STATE_HD,
                color1 = ContextCompat.getColor(context, R.color.device_status),
                label = context.getString(R.string.light_group),
                color2 = ContextCompat.getColor(context, R.color.device_status),
            )
        )
        // ALL_ON
        putResTuple(
            LightGroupState.ALL_ON.value,
            ResTuple(
                drawable = GlyphConstants.LIGHT_GROUP_ON_HD,
                drawableForWideBackground = GlyphConstants.LIGHT_GROUP_ON_HD,
                color1 = ContextCompat.getColor(context, R.color.device_status),
                label = context.getString(R.string.light_group),
                color2 = ContextCompat.getColor(context, R.color.device_status),
            )
        )
        // ALL_OFF
        putResTuple(
            LightGroupState.ALL_OFF.value,
            ResTuple(
                drawable = GlyphConstants.LIGHT_GROUP_OFF_HD,
                drawableForWideBackground = GlyphConstants.LIGHT_GROUP_OFF_HD,
                color1 = ContextCompat.getColor(context, R.color.button_gray),
                label = context.getString(R.string.light_group),
                color2 = ContextCompat.getColor(context, R.color.button_gray),
            )
        )
    }
}
