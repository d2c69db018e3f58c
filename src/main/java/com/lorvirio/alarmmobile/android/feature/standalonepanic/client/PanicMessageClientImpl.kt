/*
 * Turns a set of panic message items into one dismiss request for the selected customer, and marks
 * only dashboard request updates as relevant to its listener. It extends AlarmClientImpl, which
 * owns the application reference and the request queue used here.
 */
package com.lorvirio.alarmmobile.android.feature.standalonepanic.client

import com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices.DismissPanicMessagesRequest
import com.lorvirio.alarmmobile.android.feature.standalonepanic.webservices.StandalonePanicMessageItem
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.webservice.request.DashboardRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class PanicMessageClientImpl (application: AlarmApplication?, requestProcessor: IRequestProcessor, listener: AlarmClient.AlarmClientListener?) :
    AlarmClientImpl(application, requestProcessor, listener), PanicMessageClient {

    /**
     * A null name is never equal to the canonical name, so it returns false.
     */
    override fun isUpdateRelevant(requestCanonicalName: String?): Boolean {
        return requestCanonicalName == DashboardRequest::class.java.canonicalName
    }

    override fun dismissPanicMessages(panicMessageItems: ArrayList<StandalonePanicMessageItem>?) {
        // A null or empty list queues nothing, so nothing is sent to the server.
        if (!(panicMessageItems == null || panicMessageItems.isEmpty())) {
            // Only each item's command id goes into the request; the message text and other item
            // fields are dropped.
            val alarmCommandsList = ArrayList<Long>()
            for (item in panicMessageItems) {
                alarmCommandsList.add(item.commandId)
            }

            val selectedCustomerId = mAlarmApplication.selectedCustomerId
            // The ids are passed on in the order the items were given, with any duplicates kept.
            val commandIds = StringUtils.buildLongList(alarmCommandsList)

            // The request is queued and not awaited; the result comes back through the listener
            // given to the constructor.
            queueBaseModelRequest(DismissPanicMessagesRequest(selectedCustomerId, commandIds))
        }
    }
}
