/*
 * Sends the stay-logged-in password login through the shared client base.
 * doLoginWithSessionRequest turns the caller's values into a LoginWithSessionRequest with the
 * injected builder and queues it. isUpdateRelevant limits which reported updates this client
 * treats as its own. The builder is a constructor default, so tests can pass their own.
 */
package com.lorvirio.alarmmobile.android.feature.passwordlogin.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.LoginWithSessionRequest
import com.lorvirio.alarmmobile.android.webservice.response.LoginWithSessionResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

/**
 * Implementation for the [AmbientStayLoggedInClient]. Provides the ability to
 * log in with the existing session
 */
class AmbientStayLoggedInClientImpl(alarmApplication: AlarmApplication?,
                                    requestProcessor: IRequestProcessor,
                                    listener: AlarmClient.AlarmClientListener?,
                                    private val requestBuilder: PasswordLoginRequestBuilder = PasswordLoginRequestBuilder())
    : AlarmClientImpl(alarmApplication, requestProcessor, listener), AmbientStayLoggedInClient {


    /**
     * Matches only the canonical class name of LoginWithSessionRequest, so a null or any other
     * name yields false.
     */
    override fun isUpdateRelevant(typeName: String?): Boolean {
        return typeName == LoginWithSessionRequest::class.java.canonicalName
    }

    override fun doLoginWithSessionRequest(customerId: Int,
                                           appVersion: Int,
                                           cultureString: String,
                                           password: String,
                                           listener: BaseModelRequestListener<LoginWithSessionResponse>?) {

        // The application held by the base class is passed to the builder along with the caller's
        // values, then the request is queued with the optional listener.
        val request = requestBuilder.buildLoginWithSessionRequest(mAlarmApplication,
            customerId, appVersion, cultureString, password)

        queueBaseModelRequest(request, listener)
    }
}
