/*
 * Sends the edit dashboard screen's save request through the shared client base, and accepts only
 * updates that belong to that request.
 */
package com.lorvirio.alarmmobile.android.feature.neweditdashboard.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.SetDashboardCardSettingsRequest
import com.lorvirio.alarmmobile.android.webservice.response.DashboardCardListItem
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class NewEditDashboardClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    alarmListener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, alarmListener), NewEditDashboardClient {

    override fun doSetDashboardCardSettingsRequest(cards: List<DashboardCardListItem>, customerId: Int) {
        // Each call queues a new request built from the given cards and customer id; this class
        // keeps no state of its own.
        queueBaseModelRequest(SetDashboardCardSettingsRequest(cards, customerId))
    }

    /**
     * An update counts only when its action is the canonical class name of
     * SetDashboardCardSettingsRequest, so any other action, including other dashboard requests, is
     * ignored by this client.
     */
    override fun isUpdateRelevant(action: String): Boolean =
        action == SetDashboardCardSettingsRequest::class.java.canonicalName
}
