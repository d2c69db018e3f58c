package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model

/**
 * When the location tile's position was reported, as text and as spoken text.
 */
class AmbientLocationTileDisplayTime {
    var relativeTime: String = ""
    var relativeTimeAccessibilityText: String = ""
}
