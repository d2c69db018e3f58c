/*
 * Builds a GetSsoRedirectUrlRequest from the login name and queues it on the injected request
 * processor. A listener built around the flow manager takes the reply, so the client keeps no
 * state of its own.
 */
package com.lorvirio.alarmmobile.android.feature.auth.login.sso.client

import com.lorvirio.alarmmobile.android.feature.auth.login.sso.SsoFlowManager
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.webservice.GetSsoRedirectUrlRequest
import com.lorvirio.alarmmobile.android.feature.auth.login.sso.webservice.GetSsoRedirectUrlRequestListener
import com.lorvirio.alarmmobile.android.util.VersionUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Sends the single sign-on requests of [SsoFlowManager]; the replies go back to it.
 */
class SsoLoginClient(private val flowManager: SsoFlowManager, private val requestProcessor: IRequestProcessor) {

    fun doGetSsoRedirectUrlRequest(username: String) {
        val request = GetSsoRedirectUrlRequest(username, VersionUtils.getHaiku())
        // Each call makes a new request and listener, so every tap of Next queues a request of its
        // own.
        request.listener = GetSsoRedirectUrlRequestListener(flowManager)
        requestProcessor.queueRequest(request)
    }
}
