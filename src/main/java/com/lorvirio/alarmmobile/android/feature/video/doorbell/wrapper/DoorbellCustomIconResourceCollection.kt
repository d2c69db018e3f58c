/*
 * Builds a lookup from each DoorbellLightState's Int value to a ResTuple holding the glyphs,
 * colors and accessibility description for a doorbell light control. The Context constructor
 * registers all eight states in one pass and resolves every color and string from that context
 * while it is being built. The no-argument constructor registers nothing. The single on and off
 * states get switch glyphs for their small icon. The group, mixed and unknown states get the group
 * light glyphs.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.wrapper

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.commonui.R as CommonUiR

/**
 * The 8 passed to the base class equals the number of entries the Context constructor puts, one
 * per DoorbellLightState constant.
 */
class DoorbellCustomIconResourceCollection() : ItemResourcesCollection(8) {
    constructor(context: Context) : this() {
        // Inside with, this is the Context, so getString and ContextCompat.getColor read that
        // context's resources, theme and locale. putResTuple still resolves to the collection
        // because Context has no such member. Resolved colors and text are stored as plain values,
        // so a collection built before a theme or locale change keeps the old ones.
        with(context) {
            // The key is ON.value, which is 3. The small icon is the switch glyph, while the HD
            // icon is the single light glyph. lights_on colors both the HD icon and the container.
            putResTuple(
                DoorbellLightState.ON.value, ResTuple(
                    glyphRes = GlyphConstants.SWITCH_ON,
                    hdGlyphRes = GlyphConstants.LIGHT_SINGLE_ON_HD,
                    hdGlyphColor = ContextCompat.getColor(this, R.color.lights_on),
                    hdGlyphContentDescription = getString(R.string.on),
                    textColor = ContextCompat.getColor(this, CommonUiR.color.text_primary),
                    containerColor = ContextCompat.getColor(this, R.color.lights_on)
                )
            )

            // The key is OFF.value, which is 2. This entry mirrors ON, with the switch-off glyph,
            // lights_off colors and the off description.
            putResTuple(
                DoorbellLightState.OFF.value, ResTuple(
                    glyphRes = GlyphConstants.SWITCH_OFF,
                    hdGlyphRes = GlyphConstants.LIGHT_SINGLE_OFF_HD,
                    hdGlyphColor = ContextCompat.getColor(this, R.color.lights_off),
                    hdGlyphContentDescription = getString(R.string.off),
                    textColor = ContextCompat.getColor(this, CommonUiR.color.text_primary),
                    containerColor = ContextCompat.getColor(this, R.color.lights_off)
                )
            )

            // Group entries use the same HD glyph for both glyphRes and hdGlyphRes, so the small
            // and HD icons look alike.
            putResTuple(
                DoorbellLightState.ALL_ON.value, ResTuple(
                    glyphRes = GlyphConstants.LIGHT_GROUP_ALL_ON_STATE_HD,
                    hdGlyphRes = GlyphConstants.LIGHT_GROUP_ALL_ON_STATE_HD,
                    hdGlyphColor = ContextCompat.getColor(this, R.color.lights_on),
                    hdGlyphContentDescription = getString(R.string.on),
                    textColor = ContextCompat.getColor(this, CommonUiR.color.text_primary),
                    containerColor = ContextCompat.getColor(this, R.color.lights_on)
                )
            )

            putResTuple(
                DoorbellLightState.ALL_OFF.value, ResTuple(
                    glyphRes = GlyphConstants.LIGHT_GROUP_ALL_OFF_STATE_HD,
                    hdGlyphRes = GlyphConstants.LIGHT_GROUP_ALL_OFF_STATE_HD,
                    hdGlyphColor = ContextCompat.getColor(this, R.color.lights_off),
                    hdGlyphContentDescription = getString(R.string.off),
                    textColor = ContextCompat.getColor(this, CommonUiR.color.text_primary),
                    containerColor = ContextCompat.getColor(this, R.color.lights_off)
                )
            )

            // MIXED_STATE_ON (6) and MIXED_STATE_OFF (5) share the mixed glyph. Only the lights_on
            // or lights_off colors and the on or off description tell them apart.
            putResTuple(
                DoorbellLightState.MIXED_STATE_ON.value, ResTuple(
                    glyphRes = GlyphConstants.LIGHT_GROUP_MIXED_STATE_HD,
                    hdGlyphRes = GlyphConstants.LIGHT_GROUP_MIXED_STATE_HD,
                    hdGlyphColor = ContextCompat.getColor(this, R.color.lights_on),
                    hdGlyphContentDescription = getString(R.string.on),
                    textColor = ContextCompat.getColor(this, CommonUiR.color.text_primary),
                    containerColor = ContextCompat.getColor(this, R.color.lights_on)
                )
            )

            putResTuple(
                DoorbellLightState.MIXED_STATE_OFF.value, ResTuple(
                    glyphRes = GlyphConstants.LIGHT_GROUP_MIXED_STATE_HD,
                    hdGlyphRes = GlyphConstants.LIGHT_GROUP_MIXED_STATE_HD,
                    hdGlyphColor = ContextCompat.getColor(this, R.color.lights_off),
                    hdGlyphContentDescription = getString(R.string.off),
                    textColor = ContextCompat.getColor(this, CommonUiR.color.text_primary),
                    containerColor = ContextCompat.getColor(this, R.color.lights_off)
                )
            )

            // In the unknown entries, button_gray colors the text as well as the icon and
            // container. Every other entry uses text_primary for its text.
            putResTuple(
                DoorbellLightState.NO_STATE.value, ResTuple(
                    glyphRes = GlyphConstants.LIGHT_SINGLE_NO_STATE,
                    hdGlyphRes = GlyphConstants.LIGHT_SINGLE_NO_STATE_HD,
                    hdGlyphColor = ContextCompat.getColor(this, R.color.button_gray),
                    hdGlyphContentDescription = getString(R.string.unknown),
                    textColor = ContextCompat.getColor(this, R.color.button_gray),
                    containerColor = ContextCompat.getColor(this, R.color.button_gray)
                )
            )

            // ALL_NO_STATE (7) borrows the all-off group glyph. Only its gray colors and its
            // unknown description set it apart from ALL_OFF (1).
            putResTuple(
                DoorbellLightState.ALL_NO_STATE.value, ResTuple(
                    glyphRes = GlyphConstants.LIGHT_GROUP_ALL_OFF_STATE_HD,
                    hdGlyphRes = GlyphConstants.LIGHT_GROUP_ALL_OFF_STATE_HD,
                    hdGlyphColor = ContextCompat.getColor(this, R.color.button_gray),
                    hdGlyphContentDescription = getString(R.string.unknown),
                    textColor = ContextCompat.getColor(this, R.color.button_gray),
                    containerColor = ContextCompat.getColor(this, R.color.button_gray)
                )
            )
        }
    }

    /**
     * This companion is empty, but it gives the class a Companion object that extension functions
     * can be declared on.
     */
    companion object
}
