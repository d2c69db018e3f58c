/*
 * Builds a fixed table of display resources for sump pump states, keyed 0 through 6, by
 * registering one ResTuple per key with the inherited putResTuple during construction. Each tuple
 * pairs two glyph constants with a color, a label and a background color, and the color and
 * background color always come from the same color resource. Colors and strings are read from the
 * given context once, in the init block, so the stored values match that context's resources as
 * they were at construction.
 */
package com.lorvirio.alarmmobile.android.feature.water.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * Holds all the colors and strings for each possible pump status.
 */
open class SumpPumpItemResourcesCollection (context: Context) : ItemResourcesCollection(
        7, R.string.accessibility_show_water_options) {
    /**
     * Seven keys are put here, which equals the 7 passed to the superclass constructor above.
     */
    init {

        // Key 0 passes the plain unknown glyph in both glyph positions and shares its glyph and
        // colors with key 6, so only the label tells the two apart.
        putResTuple(0,
                ResTuple(GlyphConstants.SUMP_PUMP_UNKNOWN,
                        GlyphConstants.SUMP_PUMP_UNKNOWN,
                        ContextCompat.getColor(context, R.color.sump_pump_unknown),
                        context.getString(R.string.unknown),
                        backgroundColor = ContextCompat.getColor(context, R.color.sump_pump_unknown)))

        putResTuple(1,
                ResTuple(GlyphConstants.SUMP_PUMP_IDLE,
                        GlyphConstants.SUMP_PUMP_IDLE_HD,
                        ContextCompat.getColor(context, R.color.sump_pump_idle),
                        context.getString(R.string.water_sump_pump_idle),
                        backgroundColor = ContextCompat.getColor(context, R.color.sump_pump_idle)))

        putResTuple(2,
                ResTuple(GlyphConstants.SUMP_PUMP_RUNNING,
                        GlyphConstants.SUMP_PUMP_RUNNING_HD,
                        ContextCompat.getColor(context, R.color.sump_pump_normal),
                        context.getString(R.string.sump_pump_alert_normal_operation),
                        backgroundColor = ContextCompat.getColor(context, R.color.sump_pump_normal)))

        putResTuple(3,
                ResTuple(GlyphConstants.SUMP_PUMP_POSSIBLE_ISSUE,
                        GlyphConstants.SUMP_PUMP_POSSIBLE_ISSUE_HD,
                        ContextCompat.getColor(context, R.color.sump_pump_possible_issue),
                        context.getString(R.string.sump_pump_alert_possible_issue),
                        backgroundColor = ContextCompat.getColor(context, R.color.sump_pump_possible_issue)))

        // Keys 4 and 5 share the critical color and the critical-issue label and differ only in
        // glyph, with key 4 showing the generic warning glyph and its HD variant.
        putResTuple(4,
                ResTuple(GlyphConstants.WARNING,
                        GlyphConstants.WARNING_HD,
                        ContextCompat.getColor(context, R.color.sump_pump_critical),
                        context.getString(R.string.sump_pump_alert_critical_issue),
                        backgroundColor = ContextCompat.getColor(context, R.color.sump_pump_critical)))

        putResTuple(5,
                ResTuple(GlyphConstants.SUMP_PUMP_CRITICAL,
                        GlyphConstants.SUMP_PUMP_CRITICAL_HD,
                        ContextCompat.getColor(context, R.color.sump_pump_critical),
                        context.getString(R.string.sump_pump_alert_critical_issue),
                        backgroundColor = ContextCompat.getColor(context, R.color.sump_pump_critical)))

        // Key 6 repeats key 0's glyph and colors but labels the pump as offline.
        putResTuple(6,
                ResTuple(GlyphConstants.SUMP_PUMP_UNKNOWN,
                        GlyphConstants.SUMP_PUMP_UNKNOWN,
                        ContextCompat.getColor(context, R.color.sump_pump_unknown),
                        context.getString(R.string.sump_pump_alert_offline),
                        backgroundColor = ContextCompat.getColor(context, R.color.sump_pump_unknown)))

    }
}
