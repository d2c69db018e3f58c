/*
 * Queues the third-party analytics consent request for the migration's privacy page. It accepts
 * only that request type's updates, matched by canonical name.
 */
package com.lorvirio.alarmmobile.android.feature.userengagement.migration.client

import com.lorvirio.alarmmobile.android.feature.analytics.webservice.request.SetThirdPartyAnalyticsAuthStatusRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AppSettingsMigrationProtectingPrivacyClientImpl(
    alarmApplication: AlarmApplication?,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener?
) : AlarmClientImpl(alarmApplication, requestProcessor, listener), AppSettingsMigrationProtectingPrivacyClient {

    override fun isUpdateRelevant(typeName: String?): Boolean =
        typeName == SetThirdPartyAnalyticsAuthStatusRequest::class.java.canonicalName

    override fun sendThirdPartyAnalyticsAuthStatusRequest(customerId: Int, authStatus: Int) {
        // The customer id and status pass straight into the request, with no checks here.
        queueBaseModelRequest(SetThirdPartyAnalyticsAuthStatusRequest(customerId, authStatus))
    }
}
