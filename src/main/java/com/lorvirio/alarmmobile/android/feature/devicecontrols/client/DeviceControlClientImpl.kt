/*
 * Queues widget-item requests for one system and decides which finished requests concern the
 * device controls listener. It builds on AlarmClientImpl and reuses its application, request
 * processor and listener. Scene and lock sub-clients are built from those same three objects. The
 * sub-clients only widen the relevance check, so updates for their requests are accepted too.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.client

import com.lorvirio.alarmmobile.android.feature.dashboard.client.ScenesClientImpl
import com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice.GetWidgetItemsRequest
import com.lorvirio.alarmmobile.android.feature.locks.client.LockClientImpl
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LockUnlockLocksRequest
import com.lorvirio.alarmmobile.android.feature.locks.webservice.request.LocksListRequest
import com.lorvirio.alarmmobile.android.presenter.AlarmClient
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl
import com.lorvirio.alarmmobile.android.presenter.CoroutinesSyncResponseHandler
import com.lorvirio.alarmmobile.android.webservice.request.ExecuteActionSetRequest
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor

class DeviceControlClientImpl(
    application: AlarmApplication,
    requestProcessor: IRequestProcessor,
    listener: AlarmClient.AlarmClientListener
) : AlarmClientImpl(application, requestProcessor, listener), DeviceControlClient {

    /**
     * Shares the inherited application, request processor and listener; in this class it is only
     * consulted by isUpdateRelevant.
     */
    private val scenesClient =
        ScenesClientImpl(mAlarmApplication, mRequestProcessor, mAlarmClientListener)

    private val locksClient =
        LockClientImpl(mAlarmApplication, mRequestProcessor, mAlarmClientListener)

    private var responseHandler = CoroutinesSyncResponseHandler(mAlarmApplication, mRequestProcessor)

    override fun sendGetWidgetItemsRequest(
        systemId: Int,
        deviceInclusionData: WidgetDeviceInclusionData
    ) {
        // Nothing is returned here; the system id and inclusion flags travel inside the request
        // passed to the base class queue.
        queueBaseModelRequest(GetWidgetItemsRequest(systemId, deviceInclusionData))
    }

    /**
     * Matches on canonical class names, so a request class that is renamed or moved stops
     * matching. The four direct request types are checked first, then the scenes and locks
     * clients; any request relevant to either sub-client also counts here.
     */
    override fun isUpdateRelevant(className: String): Boolean {
        return className == GetWidgetItemsRequest::class.java.canonicalName ||
                className == ExecuteActionSetRequest::class.java.canonicalName ||
                className == LockUnlockLocksRequest::class.java.canonicalName ||
                className == LocksListRequest::class.java.canonicalName ||
                scenesClient.isUpdateRelevant(className) ||
                locksClient.isUpdateRelevant(className)
    }
}
