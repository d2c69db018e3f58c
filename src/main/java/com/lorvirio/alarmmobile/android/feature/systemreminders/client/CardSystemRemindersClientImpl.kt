/*
 * Builds the system reminder requests and queues them through the request queue inherited from
 * AlarmClientImpl, so results come back to the listener passed in, which is normally the
 * presenter. The reminder list request always uses the application's selected customer id. The
 * transition request takes its customer id from the caller and gets its own
 * TransitionSystemReminderStateRequestListener.
 */
package com.lorvirio.alarmmobile.android.feature.systemreminders.client

import com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject.SystemReminderStateEnum
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.listener.TransitionSystemReminderStateRequestListener
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.request.SystemReminderItemsRequest
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.request.TransitionSystemReminderStateRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class CardSystemRemindersClientImpl(application: AlarmApplication, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener) : AlarmClientImpl(application, requestProcessor, listener), CardSystemRemindersClient {

    /**
     * Only the two request types queued here count as relevant. The check compares canonical class
     * names, so requests of any other class are filtered out, subclasses included.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        return requestClass == TransitionSystemReminderStateRequest::class.java.canonicalName || requestClass == SystemReminderItemsRequest::class.java.canonicalName
    }

    override fun doTransitionSystemReminderStateRequest(customerId: Int, reminderId: Long, systemReminderStateEnum: SystemReminderStateEnum ) {
        val request = TransitionSystemReminderStateRequest(customerId, reminderId, systemReminderStateEnum);
        // The listener receives the request object itself, while the list request uses the
        // single-argument queue call.
        queueBaseModelRequest(request, TransitionSystemReminderStateRequestListener(request, mAlarmApplication))
    }

    override fun doSystemRemindersItemsRequest() {
        queueBaseModelRequest(SystemReminderItemsRequest(mAlarmApplication.selectedCustomerId))
    }
}
