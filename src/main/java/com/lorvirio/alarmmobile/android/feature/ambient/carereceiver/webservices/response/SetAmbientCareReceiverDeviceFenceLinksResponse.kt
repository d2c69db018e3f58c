package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The reply to linking the care receiver's device to the account's places: how many places were
 * linked.
 */
@JsonClass(generateAdapter = true)
class SetAmbientCareReceiverDeviceFenceLinksResponse : BaseResponse() {
    var affectedFences: Int = 0
}
