package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The reply to linking the care receiver's fences to this phone: how many fences it now reports.
 */
@JsonClass(generateAdapter = true)
class SetAmbientCareReceiverDeviceFenceLinksResponse : BaseResponse() {

    @Json(name = "affectedFences")
    var affectedFences: Int = 0
}
