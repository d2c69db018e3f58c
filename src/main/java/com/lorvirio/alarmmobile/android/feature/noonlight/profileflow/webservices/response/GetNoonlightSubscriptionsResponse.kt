package com.lorvirio.alarmmobile.android.feature.noonlight.profileflow.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response.NoonlightProfileResponse
import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.squareup.moshi.JsonClass

/**
 * The system's Noonlight seats: how many it may have, how many are active and inactive, and the
 * profile of each user.
 */
@JsonClass(generateAdapter = true)
data class GetNoonlightSubscriptionsResponse(
    val allowedSubscriptions: Int,
    val activeUsers: Int,
    val inactiveUsers: Int,
    val noonlightProfiles: List<NoonlightProfileResponse> = emptyList()
) : NoonlightResponse()
