/*
 * Holds a profile read from JSON by Moshi, one property per key. Any key missing from the JSON
 * takes the default shown here: an empty string, zero, or the status code of
 * AccountStatus.NOT_SET.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.dashboard.webservices.AccountStatus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NoonlightProfileResponse(
    @Json(name = "phoneNumber") val phoneNumber: String = "",
    @Json(name = "loginId") val loginId: Int = 0,
    @Json(name = "status") val status: Int = AccountStatus.NOT_SET.statusCode,
    @Json(name = "firstName") val firstName: String = "",
    @Json(name = "lastName") val lastName: String = "",
    @Json(name = "pin") val pin: String = "",
    @Json(name = "deviceUid") val deviceUid: String = ""
)
