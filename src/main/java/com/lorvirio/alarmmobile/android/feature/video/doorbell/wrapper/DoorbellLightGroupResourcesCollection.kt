/*
 * Maps every DoorbellLightState value to a ResTuple of glyphs, colors and a content description
 * for showing a doorbell light or light group. The Context constructor fills all eight keys, and
 * it reads colors and strings from that context once, at construction. The no-argument constructor
 * leaves the collection empty. Its entries match DoorbellCustomIconResourceCollection except for
 * the single ON and OFF entries, which use single light glyphs instead of switch glyphs for
 * glyphRes.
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
 * The base class receives 8, which equals the eight putResTuple calls below, one for each enum
 * constant.
 */
class DoorbellLightGroupResourcesCollection() : ItemResourcesCollection(8) {

    constructor(context: Context) : this() {
        // Within with, this refers to the Context, so getString and ContextCompat.getColor resolve
        // against it. putResTuple is not a Context member, so it binds to the collection. Later
        // theme or locale changes are not picked up unless a new collection is built.
        with(context) {
            // The key is 3 (ON). glyphRes is the plain single light glyph, paired with its HD
            // version. lights_on fills both the HD icon color and the container.
            putResTuple(
                DoorbellLightState.ON.value, ResTuple(
                    glyphRes = GlyphConstants.LIGHT_SINGLE_ON,
                    hdGlyphRes = GlyphConstants.LIGHT_SINGLE_ON_HD,
                    hdGlyphColor = ContextCompat.getColor(this, R.color.lights_on),
                    hdGlyphContentDescription = getString(R.string.on),
                    textColor = ContextCompat.getColor(this, CommonUiR.color.text_primary),
                    containerColor = ContextCompat.getColor(this, R.color.lights_on)
                )
            )

            // The key is 2 (OFF). This entry is the off counterpart of ON, using the single light
            // off glyphs, lights_off colors and the off description.
            putResTuple(
                DoorbellLightState.OFF.value, ResTuple(
                    glyphRes = GlyphConstants.LIGHT_SINGLE_OFF,
                    hdGlyphRes = GlyphConstants.LIGHT_SINGLE_OFF_HD,
                    hdGlyphColor = ContextCompat.getColor(this, R.color.lights_off),
                    hdGlyphContentDescription = getString(R.string.off),
                    textColor = ContextCompat.getColor(this, CommonUiR.color.text_primary),
                    containerColor = ContextCompat.getColor(this, R.color.lights_off)
                )
            )

            // Group states put the one HD group glyph in both glyph slots, so consumers get the
            // same image whichever slot they read.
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

            // MIXED_STATE_ON (6) and MIXED_STATE_OFF (5) use one mixed glyph. The on or off colors
            // and description are what distinguish them.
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

            // The unknown entries gray out the text too, through button_gray. Every other entry
            // uses text_primary for its text.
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

            // ALL_NO_STATE (7) reuses the all-off group glyph. Only its gray colors and its
            // unknown description distinguish it from ALL_OFF (1).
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
     * This companion is empty, but it provides a Companion object that extension functions can
     * target.
     */
    companion object
}
