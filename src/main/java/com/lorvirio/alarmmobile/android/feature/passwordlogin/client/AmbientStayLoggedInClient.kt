package com.lorvirio.alarmmobile.android.feature.passwordlogin.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.response.LoginWithSessionResponse

/**
 * A client for logging in using a password to resume the existing session.
 */
interface AmbientStayLoggedInClient : AlarmClient {

    /**
     * Submit a request to log in and resume the existing session
     */
    fun doLoginWithSessionRequest(
        customerId: Int,
        appVersion: Int,
        cultureString: String,
        password: String,
        listener: BaseModelRequestListener<LoginWithSessionResponse>? = null
    )
}
