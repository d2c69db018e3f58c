package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response

import com.squareup.moshi.JsonClass

/**
 * One care giver of the care receiver, and whether the care receiver lets them see the shared data.
 */
@JsonClass(generateAdapter = true)
class AmbientCareGiverItem {
    var loginId: String = ""
    var email: String = ""
    var loginName: String = ""
    var approved: Boolean = false
}
