package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response

/**
 * A login of the account that can be made a care receiver: its id, name and email.
 */
data class AmbientEligibleCareReceiverLoginItem(
    val loginId: String? = null,
    val loginName: String? = null,
    val loginEmail: String? = null
)
