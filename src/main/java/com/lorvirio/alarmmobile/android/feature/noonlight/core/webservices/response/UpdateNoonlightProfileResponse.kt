package com.lorvirio.alarmmobile.android.feature.noonlight.core.webservices.response

import com.lorvirio.alarmmobile.android.feature.noonlight.setupflow.webservices.response.NoonlightResponse
import com.squareup.moshi.JsonClass

/**
 * The profiles as they stand after an update.
 */
@JsonClass(generateAdapter = true)
data class UpdateNoonlightProfileResponse(
    val noonlightProfiles: List<NoonlightProfileResponse> = emptyList()
) : NoonlightResponse() {
    /**
     * The updated profile: the first one the server returned, or null when it returned none.
     */
    val profile get() = noonlightProfiles.firstOrNull()
}
