package com.lorvirio.alarmmobile.android.feature.mobilecredentials.webservices.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.squareup.moshi.JsonClass

/**
 * The reply to MobileCredentialAuthentication: the credential issued to the phone (its payload and
 * key material, its id and the phone's id), its holder's name, and how the authentication went
 * (AuthenticationStatus as a number; [authenticationStatus] as a name when the service sends one).
 */
@JsonClass(generateAdapter = true)
class MobileCredentialAuthenticationResponse : BaseResponse() {
    var waveLynxDeviceId: String = ""
    var globalMobileCredentialId: Long = -1
    var kmd: String = ""
    var credentialPayload: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var authenticationStatusField: Int = AuthenticationStatus.UNKNOWN.value
    var authenticationStatus: AuthenticationStatus? = null

    /** The status by name when the service sent one, else by number. */
    val status: AuthenticationStatus
        get() = authenticationStatus ?: AuthenticationStatus.fromInt(authenticationStatusField)

    override fun shouldCacheResponse() = false
}
