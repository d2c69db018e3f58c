package com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * What a care receiver shares with their care givers: the choices made in the app (data sharing,
 * location, steps), whether the primary device has granted the matching Android permissions, and
 * which device is the primary (active) one.
 */
@JsonClass(generateAdapter = true)
class AmbientCareReceiverPermissions {

    @Json(name = "DataShareAccept")
    var dataShareAccept: Boolean = false

    @Json(name = "GpsAccept")
    var gpsAccept: Boolean = false

    @Json(name = "GpsPermission")
    var gpsPermission: Boolean = false

    @Json(name = "StepsAccept")
    var stepsAccept: Boolean = false

    @Json(name = "StepsPermission")
    var stepsPermission: Boolean = false

    /**
     * The unique id of the device the care receiver's data comes from; empty when none is set.
     */
    @Json(name = "AmbientPrimaryDeviceUid")
    var ambientPrimaryDeviceUid: String = ""

    @Json(name = "AmbientPrimaryDeviceDescription")
    var ambientPrimaryDeviceDescription: String = ""

    /** The time zone the care receiver's days are counted in. */
    var timeZone: String = ""
}
