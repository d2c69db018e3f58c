/*
 * Implements the edit-dashboard client by wrapping each call in its own request object and passing
 * it to the inherited queueBaseModelRequest. The three request classes built here are also the
 * only actions that isUpdateRelevant accepts, so the request builders and that filter must be kept
 * in step.
 */
package com.lorvirio.alarmmobile.android.feature.editdashboard.client

import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.requests.GetDashboardTileSettingsRequest
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.requests.SetDashboardTileSettingsRequest
import com.lorvirio.alarmmobile.android.feature.editdashboard.webservice.responses.DashboardTileItem
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class EditDashboardClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    alarmListener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(
    application,
    requestProcessor,
    alarmListener
), EditDashboardClient {

    override fun doSetDashboardTileSettingsRequest(tiles: List<DashboardTileItem>, customerId: Int) {
        queueBaseModelRequest(SetDashboardTileSettingsRequest(tiles, customerId))
    }

    override fun doGetDashboardTileSettingsRequest(customerId: Int) {
        queueBaseModelRequest(GetDashboardTileSettingsRequest(customerId))
    }

    override fun doGetDashboardRequest(customerId: Int) {
        // The in-alarm flag is read from the application while the request is built, so the
        // request carries the state at the moment of this call.
        queueBaseModelRequest(DashboardRequest(customerId, mAlarmApplication.isInAlarm))
    }

    /**
     * Compares the action with canonical class names and returns true only for the three request
     * types queued above. A new request type added to this client also needs a case here, or its
     * updates are reported as irrelevant.
     */
    override fun isUpdateRelevant(action: String): Boolean {
        return when (action) {
            GetDashboardTileSettingsRequest::class.java.canonicalName,
            DashboardRequest::class.java.canonicalName,
            SetDashboardTileSettingsRequest::class.java.canonicalName -> true
            else -> false
        }
    }
}
