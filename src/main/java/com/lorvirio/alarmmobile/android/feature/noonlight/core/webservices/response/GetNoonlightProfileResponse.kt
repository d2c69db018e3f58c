/*
 * Holds the parsed Noonlight profiles, defaulting to an empty list when absent, and exposes the
 * first profile, or null when none exist.
 */
package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetNoonlightProfileResponse(
    val noonlightProfiles: List<NoonlightProfileResponse> = emptyList()
) : NoonlightResponse() {
    val firstProfileOrNull get() = noonlightProfiles.firstOrNull()
}
