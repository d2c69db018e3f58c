/*
 * Fills a status resource table for drone rows, with one ResTuple per DroneStatusUiModel value
 * keyed by its ordinal. Each entry uses the placeholder image and a gray colour, plus the status's
 * own text and colour resolved from the context passed in.
 */
package com.lorvirio.alarmmobile.android.feature.drone.actionsheets.controldrone

import android.content.Context

import androidx.core.content.ContextCompat

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.drone.common.model.DroneStatusUiModel
import com.lorvirio.alarmmobile.android.util.collection.BaseResourcesCollection
import com.lorvirio.alarmmobile.android.util.collection.ResTuple
import com.lorvirio.alarmmobile.commonui.R as shared_componentsR

class DroneResourcesCollection(context: Context) : BaseResourcesCollection<ResTuple>(
    0,
    R.string.accessibility_show_drone_options
) {

    init {
        // Looping over values() gives every status an entry, so a lookup by any status ordinal
        // finds one.
        DroneStatusUiModel.values().forEach { status ->
            putResTuple(status.ordinal, ResTuple(
                R.drawable.icn_drone_image_placeholder,
                R.drawable.icn_drone_image_placeholder,
                ContextCompat.getColor(context, shared_componentsR.color.gray_60),
                context.getString(status.textRes),
                0,
                ContextCompat.getColor(context, status.colorRes),
                0,
                null,
                0,
                0
            ))
        }
    }
}
