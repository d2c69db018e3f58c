package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.squareup.moshi.JsonClass

/**
 * A place (fence) of the account as a care receiver's place list gives it: whether it is the care
 * receiver's primary place.
 */
@JsonClass(generateAdapter = true)
class AmbientFenceInfo {
    var fenceId: Long = 0L
    var fenceName: String = ""
    var isPrimaryFence: Boolean = false
}
