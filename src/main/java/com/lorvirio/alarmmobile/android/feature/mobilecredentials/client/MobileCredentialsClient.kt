package com.lorvirio.alarmmobile.android.feature.mobilecredentials.client

import com.lorvirio.alarmmobile.android.feature.mobilecredentials.webservices.response.MobileCredentialAuthenticationResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

/**
 * Asks the service for the phone's credential (MobileCredentialAuthentication).
 */
interface MobileCredentialsClient : AlarmClient {

    /**
     * Sends the authentication for [requestToken]; [onReply] gets the reply, or null when the
     * request failed, on the main thread.
     */
    fun doMobileCredentialAuthenticationRequest(
        requestToken: String,
        globalMobileCredentialId: Long?,
        waveLynxDeviceId: String?,
        onReply: (MobileCredentialAuthenticationResponse?) -> Unit
    )
}
