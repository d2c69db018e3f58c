package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

/**
 * A tile of a care receiver's detail screen. [type] tells the tiles apart: 1 location,
 * 2 activity, 3 battery, 4 feeling.
 */
abstract class AmbientTileModel(val type: Int) {
    companion object {
        const val LOCATION = 1
        const val ACTIVITY = 2
        const val BATTERY = 3
        const val FEELING = 4
    }
}
