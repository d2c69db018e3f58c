/*
 * Response that carries the saved clip history list, read from the SavedClipsHistoryItems JSON
 * key; JsonClass asks Moshi to provide its adapter, and the class extends BaseResponse.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.webservice.response

import com.lorvirio.alarmmobile.android.feature.video.savedclips.businessobject.SavedClipsHistoryItem
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetSavedClipsHistoryResponse(
    @Json(name = "SavedClipsHistoryItems")
    val savedClipsHistoryItems: List<SavedClipsHistoryItem>,
) : BaseResponse()
