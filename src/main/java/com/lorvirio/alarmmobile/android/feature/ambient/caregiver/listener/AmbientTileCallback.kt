package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.listener

/**
 * Taps on the care receiver's detail tiles, and the location tile's map finishing its load.
 */
interface AmbientTileCallback {
    fun onActivityTileHeaderClicked()
    fun onBatteryTileHeaderClicked()
    fun onFeelingTileHeaderClicked()
    fun onLocationTileHeaderClicked()
    fun onLocationTileClicked()
    fun onLocationTileMapLoaded()
}
