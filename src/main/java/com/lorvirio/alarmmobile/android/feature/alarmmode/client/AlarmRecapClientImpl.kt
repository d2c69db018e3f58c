/*
 * Client that sends the dismiss-alarm-recap request and treats only updates for that request as
 * relevant to it.
 */
package com.lorvirio.alarmmobile.android.feature.alarmmode.client

import com.lorvirio.alarmmobile.android.feature.alarmmode.webservices.DismissAlarmRecapRequest
import com.lorvirio.alarmmobile.android.feature.postalarmanalytics.webservices.response.PostAlarmAnalyticsDialogResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class AlarmRecapClientImpl(application: AlarmApplication?, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener)
    : AlarmClientImpl(application, requestProcessor, listener), AlarmRecapClient
{

    // Updates count as relevant only when their class name matches the dismiss alarm recap request.
    override fun isUpdateRelevant(requestClass: String?): Boolean {
        // A null class name compares unequal here, so it counts as irrelevant.
        return requestClass == DismissAlarmRecapRequest::class.java.canonicalName
    }

    override fun dismissAlarmRecap(eventId: Int) {
        // The request pairs the event id with whichever customer is selected in the application
        // when the call is made, so the same event id can target a different customer after a
        // switch.
        val request = DismissAlarmRecapRequest(mAlarmApplication.selectedCustomerId, eventId)
        queueBaseModelRequest(request)
    }
}
