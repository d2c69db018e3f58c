package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsHistoryItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The saved clip recorded for a video analytics event, or null when there is none (yet).
 */
@JsonClass(generateAdapter = true)
class GetSavedClipByOVReadyEventResponse(
    @Json(name = "SavedClipsHistoryItem")
    val savedClipsHistoryItem: SavedClipsHistoryItem? = null,
) : BaseResponse()
