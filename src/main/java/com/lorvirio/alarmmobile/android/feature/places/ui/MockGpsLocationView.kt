/*
 * Declares the screen-side operations of the mock GPS flow: showing mock settings or an empty
 * layout, starting, stopping and pushing a mock run, enabling mocking, and reporting how a
 * simulated fence crossing turned out.
 */
package com.lorvirio.alarmmobile.android.feature.places.ui

import com.lorvirio.alarmmobile.android.feature.geoservices.singleton.IGeoServicesManager
import com.lorvirio.alarmmobile.android.feature.mockgps.data.MockLocation

interface MockGpsLocationView {
    val geoServicesManager: IGeoServicesManager
    fun updateUiMockFailed()
    fun showMockSettingsScreen(showAllFences: Boolean)
    fun setupMockEmptyLayout()
    fun startMockLocation(startLat: Double, startLng: Double, isExit: Boolean)
    /**
     * The next three report different outcomes of a fence crossing in the given direction.
     */
    fun onFenceDetectedAndSentToBackend(crossingDirection: Int)
    fun onFenceCrossedRequestSentToBackend(crossingDirection: Int)
    fun onFenceDetectedButNoActivity(crossingDirection: Int)
    fun stopMockLocation(fenceCrossed: Boolean, manuallyStopped: Boolean, crossingDirection: Int)
    fun setMockLocation(mockLocation: MockLocation)
    fun setMockLocationEnabled(enabled: Boolean)
    fun clearNonUi()
}
