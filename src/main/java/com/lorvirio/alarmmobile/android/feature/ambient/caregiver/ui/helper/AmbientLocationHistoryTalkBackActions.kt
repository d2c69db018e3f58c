package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.helper

import com.lorvirio.alarmmobile.android.feature.ambient.core.model.LocationEvent

/**
 * What the location history tells a screen reader: the day's positions, that there are none, or
 * that the device hides its position.
 */
interface AmbientLocationHistoryTalkBackActions {
    fun updateTalkBackWithLocations(nickName: String, locationEvents: List<LocationEvent>, isSelectedDayToday: Boolean)
    fun updateTalkBackWithNoLocationInfo(isSelectedDayToday: Boolean)
    fun updateTalkBackWithPrivacyModeEnabled()
}
