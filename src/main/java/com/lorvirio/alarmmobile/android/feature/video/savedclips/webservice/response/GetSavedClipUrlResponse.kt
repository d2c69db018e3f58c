package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The address a saved clip plays or downloads from.
 */
@JsonClass(generateAdapter = true)
class GetSavedClipUrlResponse(
    @Json(name = "ClipUrl")
    val clipUrl: String
) : BaseSavedClipResponse()
