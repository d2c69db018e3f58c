package com.lorvirio.alarmmobile.android.feature.places.ui

import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.IGeoServicesManager
import com.lorvirio.alarmmobile.android.feature.mockgps.data.MockLocation

/**
 * Screen-side operations for the mock GPS flow; PlacesView inherits them.
 */
interface MockGpsLocationView {
    val geoServicesManager: IGeoServicesManager
    fun updateUiMockFailed()
    fun showMockSettingsScreen(shouldShow: Boolean)
    fun setupMockEmptyLayout()
    fun startMockLocation(startLat: Double, startLng: Double, shouldCenterMapCamera: Boolean)
    /**
     * The next three report different outcomes for the same geofence id.
     */
    fun onFenceDetectedAndSentToBackend(geofenceId: Int)
    fun onFenceCrossedRequestSentToBackend(geofenceId: Int)
    fun onFenceDetectedButNoActivity(geofenceId: Int)
    fun stopMockLocation(isDeleteMode: Boolean, deleteArmedChecked: Boolean, mockDelaySecondsSelected: Int)
    fun setMockLocation(mockLocation: MockLocation)
    fun setMockLocationEnabled(enabled: Boolean)
    fun clearNonUi()
}
