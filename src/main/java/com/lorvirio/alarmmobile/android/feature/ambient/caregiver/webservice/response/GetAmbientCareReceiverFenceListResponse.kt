package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The places of the account for one care receiver, the primary one marked.
 */
@JsonClass(generateAdapter = true)
class GetAmbientCareReceiverFenceListResponse : BaseResponse() {
    var careReceiverId: Int = 0
    var fences: List<AmbientFenceInfo> = listOf()
}
