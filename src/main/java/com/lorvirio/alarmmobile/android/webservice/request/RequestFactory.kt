package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Builds login requests from the application's state.
 */
object RequestFactory {

    @JvmStatic
    fun createLoginWithSessionRequest(
        alarmApplication: AlarmApplication,
        customerId: Int,
        appVersion: Int,
        cultureString: String,
        password: String
    ): LoginWithSessionRequest = LoginWithSessionRequest(
        customerId, appVersion, cultureString, password, alarmApplication.sessionInfoAdapter.getTfaUid().orEmpty()
    )
}
