/*
 * Maps four water sensor keys (0, 2, 3 and 13) to display resources, one ResTuple each, placed
 * with the inherited putResTuple when the object is constructed. Every entry passes the same glyph
 * constant in both glyph positions and uses one color resource for both its color and its
 * background. Strings and colors are resolved from the context once, at construction.
 */
package com.lorvirio.alarmmobile.android.feature.water.util

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.businessobject.GlyphConstants
import com.lorvirio.alarmmobile.android.util.collection.ItemResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple

/**
 * Holds all the colors and strings for each possible sensor leak status.
 */
open class WaterSensorItemResourcesCollection (context: Context) : ItemResourcesCollection(
        4, R.string.accessibility_show_water_options) {
    /**
     * The 4 given to the superclass equals the number of keys put here.
     */
    init {
        // No entry in this table sets an in-progress label.
        putResTuple(2,
                ResTuple(GlyphConstants.WATER_SENSOR_DRY,
                        GlyphConstants.WATER_SENSOR_DRY,
                        ContextCompat.getColor(context, R.color.water_sensor_dry),
                        context.getString(R.string.water_sensor_status_dry),
                        backgroundColor = ContextCompat.getColor(context, R.color.water_sensor_dry)))

        putResTuple(3,
                ResTuple(GlyphConstants.WATER_SENSOR_WET,
                        GlyphConstants.WATER_SENSOR_WET,
                        ContextCompat.getColor(context, R.color.water_sensor_wet),
                        context.getString(R.string.water_sensor_status_active),
                        backgroundColor = ContextCompat.getColor(context, R.color.water_sensor_wet)))

        // Keys 0 and 13 share their glyph and colors, so only the label separates the unknown
        // state from the offline one.
        putResTuple(0,
                ResTuple(GlyphConstants.WATER_SENSOR_UNKNOWN,
                        GlyphConstants.WATER_SENSOR_UNKNOWN,
                        ContextCompat.getColor(context, R.color.water_sensor_unknown),
                        context.getString(R.string.unknown),
                        backgroundColor = ContextCompat.getColor(context, R.color.water_sensor_unknown)))

        putResTuple(13,
                ResTuple(GlyphConstants.WATER_SENSOR_UNKNOWN,
                        GlyphConstants.WATER_SENSOR_UNKNOWN,
                        ContextCompat.getColor(context, R.color.water_sensor_unknown),
                        context.getString(R.string.water_sensor_offline),
                        backgroundColor = ContextCompat.getColor(context, R.color.water_sensor_unknown)))
    }
}
