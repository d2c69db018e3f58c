/*
 * Defines the screen contract for a care receiver's location history, shown on a Google Maps map
 * with a timeline and a day switch. Its calls clear the map and refill it with geofences and
 * location markers, move the camera, and show or hide the overlays and a no-data view. The privacy
 * banner and TalkBack actions are exposed as properties, not methods.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter.AmbientCareGiverLocationHistoryPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientLocationHistoryTalkBackActions
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper.AmbientPrivacyModeBannerViewActions
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model.LocationMarkerUiModel
import com.lorvirio.alarmmobile.android.feature.ambient.core.model.LocationEvent
import com.lorvirio.alarmmobile.android.presenter.AlarmView
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem
import com.google.android.gms.maps.model.LatLng

interface AmbientCareGiverLocationHistoryView : AlarmView<AmbientCareGiverLocationHistoryPresenter> {
    fun initView(nickName: String, showLocationTipsIcon: Boolean)
    fun showLocationTipsDialog()
    fun clearMap()
    /**
     * A single flag controls both the map and the timeline, so they are always enabled or disabled
     * together.
     */
    fun setEnabledMapAndTimelineInteractions(enabled: Boolean)
    fun updateNoLocationInfoViewVisibility(isVisible: Boolean)
    fun updateOverlaysVisibility(isVisible: Boolean)
    fun moveMapCameraToTarget(target: LatLng, zoom: Float)
    /**
     * homeFenceId marks which fence in the list is the home fence.
     */
    fun addFences(geoFences: List<GeoFenceItem>, homeFenceId: Long)
    fun initDaysSwitch()
    fun readCurrentSwitchSelection()
    fun showSelectedMarker(marker: LocationMarkerUiModel)
    /**
     * moveCamera lets a location be shown without moving the map camera to it.
     */
    fun showLocation(locationMarkerUiModel: LocationMarkerUiModel, moveCamera: Boolean)
    fun readSelectedLocationInfo(event: LocationEvent)
    /**
     * Receives the whole event list in one call, together with whether the selected day is today.
     */
    fun updateLineChart(events: List<LocationEvent>, isSelectedDayToday: Boolean)
    val privacyModeBannerViewActions: AmbientPrivacyModeBannerViewActions
    val talkBackActions: AmbientLocationHistoryTalkBackActions
}
