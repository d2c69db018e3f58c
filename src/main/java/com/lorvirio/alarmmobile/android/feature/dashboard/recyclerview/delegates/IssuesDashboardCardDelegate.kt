/*
 * When this card's trouble-beeps dialog is confirmed, queues a request that acknowledges trouble
 * beeps for the selected customer. It uses a new RequestProcessor and a base listener given an
 * empty Bundle. relevantRequests names only the geolocation settings request.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent
import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.geoservices.webservice.request.GetGeoLocationSettingsRequest
import com.lorvirio.alarmmobile.android.feature.silencetroublebeeps.webservice.AcknowledgeTroubleBeepRequest
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication

class IssuesDashboardCardDelegate(
    private val alarmApplication: AlarmApplication,
    private val tag: String?
) : DashboardCardDelegate {

    /**
     * Starts false, and no method in this class sets it.
     */
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests: Set<String> = hashSetOf(
        GetGeoLocationSettingsRequest::class.java.canonicalName
    )

    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent?, targetCard: String) {
        // 10015: trouble beeps dialog, 1: confirmed
        if (targetCard == tag &&
                requestCode == 10015 &&
                resultCode == 1
            ) {
                val requestProcessor = RequestProcessor()
                val request = AcknowledgeTroubleBeepRequest(alarmApplication.selectedCustomerId)
                request.listener = BaseModelRequestListener(request, alarmApplication, Bundle())
                requestProcessor.queueRequest(request)
            }
    }

}
