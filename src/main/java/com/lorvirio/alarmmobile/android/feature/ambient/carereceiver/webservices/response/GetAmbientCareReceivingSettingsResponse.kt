package com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.webservices.response

import com.lorvirio.alarmmobile.android.feature.ambient.core.webservices.response.AmbientCareReceiverPermissions
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The care receiver's sharing settings: what they share and from which device, and the care
 * givers who see it.
 */
@JsonClass(generateAdapter = true)
class GetAmbientCareReceivingSettingsResponse : BaseResponse() {
    var ambientCareReceiverPermissions: AmbientCareReceiverPermissions = AmbientCareReceiverPermissions()
    var careGivers: List<AmbientCareGiverItem> = listOf()
}
