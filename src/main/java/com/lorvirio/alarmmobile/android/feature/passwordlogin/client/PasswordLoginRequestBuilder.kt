/*
 * Wraps RequestFactory so that login request creation can be replaced by an injected instance, and
 * returns the factory's request.
 */
package com.lorvirio.alarmmobile.android.feature.passwordlogin.client

import com.lorvirio.alarmmobile.android.webservice.request.LoginWithSessionRequest
import com.lorvirio.alarmmobile.android.webservice.request.RequestFactory
import com.lorvirio.alarmmobile.api.AlarmApplication

class PasswordLoginRequestBuilder {

    fun buildLoginWithSessionRequest(
        alarmApplication: AlarmApplication,
        customerId: Int,
        appVersion: Int,
        cultureString: String,
        password: String
    ): LoginWithSessionRequest {
        // No values are checked or altered here.
        return RequestFactory.createLoginWithSessionRequest(
            alarmApplication, customerId, appVersion, cultureString, password
        )
    }
}
