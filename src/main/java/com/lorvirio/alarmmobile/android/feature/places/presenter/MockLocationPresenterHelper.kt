package com.lorvirio.alarmmobile.android.feature.places.presenter

import com.lorvirio.alarmmobile.android.feature.mockgps.data.MockLocation
import com.lorvirio.alarmmobile.android.feature.places.ui.PlacesView
import com.google.android.gms.location.Geofence
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.google.android.gms.maps.model.LatLng

/**
 * The mock GPS flow of the Places screen (mock fence crossing on): it walks a mock location out of
 * a fence or into it, one step per update, until the phone's geofencing reports the crossing, and
 * tells the screen how the crossing went. Crossing direction 0 is leaving, 1 entering.
 */
class MockLocationPresenterHelper {

    /** From the mock settings: every fence, or only those this phone monitors. */
    private var showAllFences = true

    private var mockFence: GeoFenceItem? = null
    private var isExit = false
    private var mockLocation: MockLocation? = null

    private val crossingDirection: Int
        get() = if (isExit) DIRECTION_LEAVING else DIRECTION_ENTERING

    /** True when only the fences this phone monitors are shown. */
    fun filterFences(): Boolean = !showAllFences

    fun newSettings(showAllFences: Boolean) {
        this.showAllFences = showAllFences
    }

    /**
     * Starts a crossing of [fence]: leaving it ([isExit]) starts at its center, entering it starts
     * beyond its outer ring.
     */
    fun onStartMockLocationClick(view: PlacesView, fence: GeoFenceItem, isExit: Boolean) {
        mockFence = fence
        this.isExit = isExit
        val center = LatLng(fence.centerLatitude, fence.centerLongitude)
        val start = if (isExit) {
            center
        } else {
            MockLocation.calculateInitialMockLocationForEntrance(center, fence.outsideRadiusMeters - fence.insideRadiusMeters)
        }
        mockLocation = MockLocation(start.latitude, start.longitude)
        view.setMockLocationEnabled(true)
        view.startMockLocation(start.latitude, start.longitude, true)
    }

    /** One step on: away from the center when leaving, toward it when entering. */
    fun onNextMockUpdate(view: PlacesView) {
        val location = mockLocation ?: return
        if (isExit) location.calculateNewMockLocation() else location.calculateNewMockLocationForEntrance()
        view.setMockLocation(location)
    }

    /** The service took the crossing: mocking stops there. */
    fun onGeoFenceCrossed(view: PlacesView) {
        view.stopMockLocation(true, false, crossingDirection)
        view.onFenceCrossedRequestSentToBackend(crossingDirection)
    }

    /** Geofencing saw the crossing, but the phone's activity did not let it be reported. */
    fun onFenceDetectedButNoActivity(view: PlacesView, fenceStatus: Int) {
        view.stopMockLocation(true, false, directionOf(fenceStatus))
        view.onFenceDetectedButNoActivity(directionOf(fenceStatus))
    }

    /** Geofencing saw the crossing and reported it; the service's answer follows. */
    fun onFenceDetectedAndSentToBackend(view: PlacesView, fenceStatus: Int) {
        view.onFenceDetectedAndSentToBackend(directionOf(fenceStatus))
    }

    fun mockFailed(view: PlacesView) {
        view.updateUiMockFailed()
    }

    fun retryMocking(view: PlacesView) {
        mockFence?.let { onStartMockLocationClick(view, it, isExit) }
    }

    fun settingsClicked(view: PlacesView) {
        view.showMockSettingsScreen(showAllFences)
    }

    /** The user stopped mocking. */
    fun stopMockLocation(view: PlacesView, shouldClearData: Boolean) {
        view.setMockLocationEnabled(false)
        view.stopMockLocation(false, true, crossingDirection)
        if (shouldClearData) clearData()
    }

    fun clearData() {
        mockFence = null
        mockLocation = null
    }

    private fun directionOf(fenceStatus: Int): Int =
        if (fenceStatus == Geofence.GEOFENCE_TRANSITION_EXIT) DIRECTION_LEAVING else DIRECTION_ENTERING

    private companion object {
        const val DIRECTION_LEAVING = 0
        const val DIRECTION_ENTERING = 1
    }
}
