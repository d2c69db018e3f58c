package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.bussinessobject.AmbientLocationStateEnum
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientLocationMapPosition
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientLocationTileDisplayTime
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.model.AmbientLocationTileUserInfo
import com.lorvirio.alarmmobile.geoservices.response.GeoFenceItem

/**
 * The location tile: where the care receiver is (state, status text, place), the map's centre and
 * accuracy, the account's places drawn on it, who the marker stands for, and whether the history
 * and last location can be shown. [dynamicMapReady] turns true once the places arrived for the map.
 */
data class AmbientLocationTileModel(
    var historyEnabled: Boolean = false,
    var lastLocationEnabled: Boolean = false,
    var isDynamicMapEnabled: Boolean = false,
    var locationState: AmbientLocationStateEnum = AmbientLocationStateEnum.UNKNOWN,
    var locationStatus: String = "",
    var geoFences: List<GeoFenceItem> = listOf(),
    var fenceName: String = "",
    var mapCenterPos: AmbientLocationMapPosition = AmbientLocationMapPosition(),
    var locationAccuracy: Double = 0.0,
    var isPrimaryFenceAssigned: Boolean = false,
    val displayTime: AmbientLocationTileDisplayTime = AmbientLocationTileDisplayTime(),
    val userInfo: AmbientLocationTileUserInfo = AmbientLocationTileUserInfo(),
    var dynamicMapReady: Boolean = false
) : AmbientTileModel(LOCATION)
