package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.presenter.AlarmPresenter
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverFencesClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientCareGiverLocationHistoryView
import com.google.android.gms.maps.model.LatLng

interface AmbientCareGiverLocationHistoryPresenter : AlarmPresenter<AmbientCareGiverLocationHistoryView, AmbientCareGiverFencesClient> {
    fun onMapReady()
    fun onDayChanged(isSelectedDayToday: Boolean)
    fun onTimeFrameSelected(timeStamp: Float)
    fun onCameraIdle(currentZoomLevel: Float, target: LatLng)
    fun onLocationTipsIconClicked()
    fun onTimelineLeftArrowClicked()
    fun onTimelineRightArrowClicked()
    fun onSwipeUp()
    fun onSwipeDown()
    fun onPrivacyModeDropdownClicked(isExpanded: Boolean)
}
