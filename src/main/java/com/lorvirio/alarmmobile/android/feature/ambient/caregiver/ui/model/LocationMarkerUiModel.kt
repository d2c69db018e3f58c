package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.model

import com.lorvirio.alarmmobile.android.feature.ambient.core.model.LocationEvent

/**
 * The care receiver's marker on a map: the position it stands at, whether it is shown as an area
 * (approximate) rather than a point, and the photo or initial it shows.
 */
class LocationMarkerUiModel(
    showApproximateLocation: Boolean = false,
    locationEvent: LocationEvent? = null,
    profilePhotoUrl: String = "",
    nickName: String = "",
    nickNameInitialModel: AmbientInitialModel = AmbientInitialModel()
) {
    @set:JvmName("assignShowApproximateLocation")
    var showApproximateLocation: Boolean = showApproximateLocation

    @set:JvmName("assignLocationEvent")
    var locationEvent: LocationEvent? = locationEvent

    @set:JvmName("assignProfilePhotoUrl")
    var profilePhotoUrl: String = profilePhotoUrl

    @set:JvmName("assignNickName")
    var nickName: String = nickName

    @set:JvmName("assignNickNameInitialModel")
    var nickNameInitialModel: AmbientInitialModel = nickNameInitialModel

    fun setShowApproximateLocation(value: Boolean) {
        showApproximateLocation = value
    }

    fun setLocationEvent(value: LocationEvent?) {
        locationEvent = value
    }

    fun setProfilePhotoUrl(value: String) {
        profilePhotoUrl = value
    }

    fun setNickName(value: String) {
        nickName = value
    }

    fun setNickNameInitialModel(value: AmbientInitialModel) {
        nickNameInitialModel = value
    }
}
