/*
 * Passes the outcome of the SSO redirect request to an SsoFlowManager on the main thread. Each
 * callback posts to a Handler on the main looper, so the manager's view updates run on the UI
 * thread whatever thread calls back.
 */
package com.lorvirio.alarmmobile.android.feature.auth.login.sso.webservice

import android.os.Handler
import android.os.Looper

import com.lorvirio.alarmmobile.android.feature.auth.login.sso.SsoFlowManager
import com.lorvirio.alarmmobile.core.webservice.request.RequestListener

class GetSsoRedirectUrlRequestListener(private val flowManager: SsoFlowManager?)
    : RequestListener<GetSsoRedirectUrlResponse> {

    private val uiHandler = Handler(Looper.getMainLooper())

    override fun notifyHttpRequestComplete(response: GetSsoRedirectUrlResponse) {
        uiHandler.post {
            flowManager?.onLoginWithSsoResponse(response)
        }
    }

    override fun notifyHttpRequestFailed(t: Throwable) {
        uiHandler.post {
            flowManager?.onLoginWithSsoResponseFailed()
        }
    }

    /**
     * The outage message is dropped, so the user sees the same warning as for a failed request.
     */
    override fun notifyOutageReported(message: String?) {
        uiHandler.post {
            flowManager?.onLoginWithSsoResponseFailed()
        }
    }
}
