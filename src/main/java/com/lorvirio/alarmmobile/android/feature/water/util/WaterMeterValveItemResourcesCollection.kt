/*
 * Maps four valve state keys (0, 2, 3 and 13) to display resources, registering each through the
 * inherited putResTuple as the object is constructed. Each entry carries a normal and an HD glyph,
 * a color that is reused as the background and a label, all resolved from the context at that
 * moment.
 */
package com.lorvirio.alarmmobile.android.feature.water.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * The 4 handed to the superclass equals the number of keys put below, although the keys themselves
 * are not contiguous.
 */
class WaterMeterValveItemResourcesCollection(context: Context) : ItemResourcesCollection(
        4, R.string.accessibility_show_water_options) {

    init {
        // Only keys 2 and 3 set an in-progress label, giving the closing or opening text for those
        // states, while keys 0 and 13 omit it.
        putResTuple(2,
                ResTuple(GlyphConstants.WATER_VALVE_CLOSED,
                        GlyphConstants.WATER_VALVE_CLOSED_HD,
                        ContextCompat.getColor(context, R.color.water_valve_closed),
                        context.getString(R.string.closed),
                        backgroundColor = ContextCompat.getColor(context, R.color.water_valve_closed),
                        inProgressLabel = context.getString(R.string.closing)))
        putResTuple(3,
                ResTuple(GlyphConstants.WATER_VALVE_OPEN,
                        GlyphConstants.WATER_VALVE_OPEN_HD,
                        ContextCompat.getColor(context, R.color.water_valve_open),
                        context.getString(R.string.open_status),
                        backgroundColor = ContextCompat.getColor(context, R.color.water_valve_open),
                        inProgressLabel = context.getString(R.string.opening)))
        putResTuple(0,
                ResTuple(GlyphConstants.WATER_VALVE_UNKNOWN,
                        GlyphConstants.WATER_VALVE_UNKNOWN_HD,
                        ContextCompat.getColor(context, R.color.water_valve_unknown),
                        context.getString(R.string.unknown),
                        backgroundColor = ContextCompat.getColor(context, R.color.water_valve_unknown)))
        // Key 13 copies key 0's glyphs and color and differs only in its offline label.
        putResTuple(13,
                ResTuple(GlyphConstants.WATER_VALVE_UNKNOWN,
                        GlyphConstants.WATER_VALVE_UNKNOWN_HD,
                        ContextCompat.getColor(context, R.color.water_valve_unknown),
                        context.getString(R.string.water_valve_offline),
                        backgroundColor = ContextCompat.getColor(context, R.color.water_valve_unknown)))
    }
}
