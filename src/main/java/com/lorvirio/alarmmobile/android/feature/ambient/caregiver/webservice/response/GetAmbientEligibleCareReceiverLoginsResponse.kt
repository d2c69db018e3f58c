package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The logins of the account that can be added as care receivers.
 */
class GetAmbientEligibleCareReceiverLoginsResponse : BaseResponse() {
    var eligibleCareReceiverLoginItems: List<AmbientEligibleCareReceiverLoginItem> = listOf()
}
